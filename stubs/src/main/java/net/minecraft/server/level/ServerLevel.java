// Stand-in for Minecraft's ServerLevel: a plain world under one surface biome.
package net.minecraft.server.level;

import net.minecraft.core.Holder;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerLevel extends Level implements WorldGenLevel {
  private final long seed;
  private final int minBuildHeight;
  private final Holder<Biome> biome;

  /** The surface is flat at Y 63, and blocks may stand up to Y 319. */
  public ServerLevel(ResourceKey<Level> dimension, long seed, int minBuildHeight, String biomeId) {
    super(dimension);
    this.seed = seed;
    this.minBuildHeight = minBuildHeight;
    biome = new Holder<>(new ResourceKey<>(ResourceLocation.parse(biomeId)));
  }

  @Override
  public ServerLevel getLevel() {
    return this;
  }

  @Override
  public long getSeed() {
    return seed;
  }

  @Override
  public int getMinBuildHeight() {
    return minBuildHeight;
  }

  @Override
  public int getMaxBuildHeight() {
    // Fixed at 320 here; Minecraft takes the limit from the dimension type.
    return 320;
  }

  @Override
  public BiomeManager getBiomeManager() {
    return new BiomeManager(this::getUncachedNoiseBiome);
  }

  @Override
  public Holder<Biome> getUncachedNoiseBiome(int quartX, int quartY, int quartZ) {
    // Every position gives the constructor's biome, unlike a real biome source.
    return biome;
  }

  public ServerChunkCache getChunkSource() {
    return new ServerChunkCache(new ChunkGenerator(64), new Object());
  }
}
