// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
  public static final ResourceKey<Level> OVERWORLD =
      new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));
  public static final ResourceKey<Level> NETHER =
      new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "the_nether"));

  private final ResourceKey<Level> dimension;
  private final Map<BlockPos, BlockState> blocks = new HashMap<>();

  public Level(ResourceKey<Level> dimension) {
    this.dimension = dimension;
  }

  public ResourceKey<Level> dimension() {
    return dimension;
  }

  /** Every block written so far; a position that is absent holds air. */
  public Map<BlockPos, BlockState> blocks() {
    return blocks;
  }

  public BlockState getBlockState(BlockPos position) {
    // Null here for unwritten positions; Minecraft gives air.
    return blocks.get(position);
  }

  public boolean setBlock(BlockPos position, BlockState state, int flags) {
    // Ignores flags and build range; Minecraft returns false outside it.
    blocks.put(position, state);
    return true;
  }
}
