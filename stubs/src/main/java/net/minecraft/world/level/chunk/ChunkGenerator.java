// Stand-in for Minecraft's ChunkGenerator: flat terrain whose first free Y is baseHeight.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.Heightmap;

public record ChunkGenerator(int baseHeight) {
  public int getBaseHeight(int x, int z, Heightmap.Types type, WorldGenLevel level,
      Object randomState) {
    return baseHeight;
  }
}
