// Stand-in for Minecraft's BiomeManager.
package net.minecraft.world.level.biome;

import net.minecraft.core.*;

public record BiomeManager(NoiseBiomeSource source) {
  public BiomeManager withDifferentSource(NoiseBiomeSource newSource) {
    return new BiomeManager(newSource);
  }

  public Holder<Biome> getBiome(BlockPos position) {
    // A plain quart shift here; Minecraft jitters the lookup with a seeded zoom.
    return source.getNoiseBiome(position.getX() >> 2, position.getY() >> 2, position.getZ() >> 2);
  }

  public interface NoiseBiomeSource {
    Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ);
  }
}
