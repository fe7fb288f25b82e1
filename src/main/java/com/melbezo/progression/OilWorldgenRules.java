/*
 * Decides whether TFMG oil may be placed at an Overworld column by checking its ring tier and its
 * surface biome, then handing the final choice to OilPolicy. Other dimensions always pass. The oil
 * mixins call allow for origins, deposit roots and single block writes. Results are cached per
 * thread and per WorldGenLevel, keyed by the X/Z column, so many writes in one column cost a
 * single evaluation.
 */
package com.melbezo.progression;

import com.melbezo.progression.oil.OilPolicy;
import com.melbezo.radial.RingAccess;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;

/** Applies the oil biome policy inside TFMG's concrete placers. */
public final class OilWorldgenRules {
  private static final TagKey<Biome> DESERT = TagKey.create(Registries.BIOME,
      ResourceLocation.fromNamespaceAndPath(ProgressionPrototype.MOD_ID, "oil_desert"));
  private static final TagKey<Biome> ARCTIC = TagKey.create(Registries.BIOME,
      ResourceLocation.fromNamespaceAndPath(ProgressionPrototype.MOD_ID, "oil_arctic"));
  /**
   * HashMap is not thread-safe, so each worldgen thread keeps its own map through this
   * ThreadLocal.
   */
  private static final ThreadLocal<ColumnCache> CACHE = ThreadLocal.withInitial(ColumnCache::new);

  private OilWorldgenRules() {
  }

  public static boolean allow(WorldGenLevel level, BlockPos requestedOrigin) {
    if (level.getLevel().dimension() != Level.OVERWORLD) {
      return true;
    }

    ColumnCache cache = CACHE.get();
    // Levels are compared by identity. A cleared weak reference yields null, which never equals
    // level, so the stale columns are dropped and the new region is recorded.
    if (cache.region.get() != level) {
      cache.region = new WeakReference<>(level);
      cache.columns.clear();
    }
    // X goes in the high 32 bits and Z in the low 32, so X=1, Z=-1 gives 0x00000001_FFFFFFFF. Y is
    // ignored, so every height in a column shares one answer.
    long key = ((long) requestedOrigin.getX() << 32) ^ (requestedOrigin.getZ() & 0xFFFF_FFFFL);
    Boolean allowed = cache.columns.get(key);
    if (allowed != null) {
      return allowed;
    }

    boolean result = evaluate(level, requestedOrigin);
    // The cache is bounded at 1024 entries by clearing it all at once rather than evicting single
    // entries.
    if (cache.columns.size() >= 1024) {
      cache.columns.clear();
    }
    cache.columns.put(key, result);
    return result;
  }

  private static boolean evaluate(WorldGenLevel level, BlockPos requestedOrigin) {
    int dangerousTier = RingAccess.tierAt(requestedOrigin.getX(), requestedOrigin.getZ(), level.getSeed());
    // Tiers below 4 are refused before any height or biome work is done.
    if (dangerousTier < 4) {
      return false;
    }

    ServerChunkCache chunkSource = level.getLevel().getChunkSource();
    ChunkGenerator generator = chunkSource.getGenerator();
    // The surface height comes from the generator's heightmap estimate, not from blocks already
    // placed. The minus one steps down to the top block, and the next line clamps the result into
    // the build range.
    int surfaceY = generator.getBaseHeight(requestedOrigin.getX(), requestedOrigin.getZ(),
        Heightmap.Types.WORLD_SURFACE_WG, level, chunkSource.randomState()) - 1;
    surfaceY = Math.max(level.getMinBuildHeight(), Math.min(level.getMaxBuildHeight() - 1, surfaceY));
    // The biome is read straight from the level's uncached noise biome lookup at the surface
    // point.
    Holder<Biome> biome = level.getBiomeManager()
        .withDifferentSource(level::getUncachedNoiseBiome)
        .getBiome(requestedOrigin.atY(surfaceY));
    // A holder with no registry key gives an empty id.
    String biomeId = biome.unwrapKey().map(key -> key.location().toString()).orElse("");
    return OilPolicy.permits(true, dangerousTier, new OilPolicy.SurfaceBiome(
        biomeId,
        biome.is(DESERT),
        biome.is(ARCTIC)));
  }

  private static final class ColumnCache {
    WeakReference<WorldGenLevel> region = new WeakReference<>(null);
    final Map<Long, Boolean> columns = new HashMap<>();
  }
}
