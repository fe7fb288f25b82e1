package com.melbezo.radial;

/** Radial danger tiers: rings around the world origin, one tier per 1,000 blocks out. */
public final class RingAccess {
  private RingAccess() {
  }

  /**
   * Tier 1 lies within 1,000 blocks and tier 6 starts at 5,000. Each edge wobbles with the angle
   * by at most 5%, in a phase taken from the seed, so every world has its own rings.
   */
  public static int tierAt(int blockX, int blockZ, long worldSeed) {
    double phase = Long.hashCode(worldSeed) * (Math.PI / Integer.MAX_VALUE);
    double edgeScale = 1.0D + 0.05D * Math.sin(5.0D * Math.atan2(blockZ, blockX) + phase);
    double ringDistance = Math.hypot(blockX, blockZ) / edgeScale;
    return (int) Math.min(6.0D, 1.0D + Math.floor(ringDistance / 1000.0D));
  }
}
