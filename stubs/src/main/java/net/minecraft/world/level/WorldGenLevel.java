// Stand-in for Minecraft's WorldGenLevel.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.state.BlockState;

public interface WorldGenLevel {
  ServerLevel getLevel();

  long getSeed();

  int getMinBuildHeight();

  int getMaxBuildHeight();

  boolean setBlock(BlockPos position, BlockState state, int flags);

  BiomeManager getBiomeManager();

  Holder<Biome> getUncachedNoiseBiome(int quartX, int quartY, int quartZ);
}
