/*
 * A seeded, wobbly circular footprint. The edge radius varies with angle through three sine
 * harmonics whose phase comes from the seed. sample returns 1 at the centre and falls linearly
 * with distance relative to that edge, and returns -1 past a hard cutoff.
 */
package com.melbezo.progression;

/**
 * Deterministic footprint descriptor. Each cluster samples its own harmonic
 * field to shape its boundary and richest core.
 */
public record UniqueClusterShape(double centerX, double centerZ, double radius, long shapeSeed) {
  private static final double CORE_DISTANCE = 0.76D;
  private static final double MAX_FOOTPRINT_RADIUS = 10_000.0D;

  public UniqueClusterShape {
    if (!Double.isFinite(centerX) || !Double.isFinite(centerZ) || !Double.isFinite(radius)
        || radius <= 0.0D || radius > MAX_FOOTPRINT_RADIUS) {
      throw new IllegalArgumentException("Invalid cluster geometry");
    }
  }

  public double edgeRadius(double angle) {
    // XORs the seed's high half into its low half, keeps the low 16 bits and scales them to a
    // phase in [0, 2π).
    double phase = ((shapeSeed ^ shapeSeed >>> 32) & 0xFFFFL) * (2.0D * Math.PI / 65536.0D);
    // The amplitudes add up to 0.17, so the edge always lies between 0.83 and 1.17 times radius.
    // That is why sample cuts off beyond radius * 1.17.
    return radius * (1.0D
        + 0.10D * Math.sin(3.0D * angle + phase)
        + 0.05D * Math.sin(7.0D * angle - phase * 0.71D)
        + 0.02D * Math.sin(13.0D * angle + phase * 1.37D));
  }

  public double sample(double x, double z) {
    double dx = x - centerX;
    double dz = z - centerZ;
    double distance = Math.hypot(dx, dz);
    if (distance > radius * 1.17D) {
      return -1.0D;
    }
    // At distance equal to the edge radius the value is 1 - 0.76 = 0.24. At half the edge it is
    // 0.62.
    return Math.max(-1.0D, 1.0D - CORE_DISTANCE * distance / edgeRadius(Math.atan2(dz, dx)));
  }
}
