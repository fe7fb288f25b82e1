// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class BlockEntity {
  private final BlockPos position;
  private final Level level;

  /**
   * The level is fixed here at construction, unlike Minecraft, whose constructor takes a type,
   * position and block state and sets the level later, so getLevel there can return null.
   */
  public BlockEntity(BlockPos position, Level level) {
    this.position = position;
    this.level = level;
  }

  public BlockPos getBlockPos() {
    return position;
  }

  public Level getLevel() {
    return level;
  }
}
