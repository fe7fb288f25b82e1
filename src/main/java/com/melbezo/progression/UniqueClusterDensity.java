/*
 * Exposes UniqueClusterShape as a worldgen density function that is decoded from data through
 * CODEC. Its value depends only on block X and Z, so it is the same at every Y.
 */
package com.melbezo.progression;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.world.level.levelgen.DensityFunction;

public record UniqueClusterDensity(double centerX, double centerZ, double radius, long shapeSeed)
    implements DensityFunction.SimpleFunction {

  /**
   * The radius range 1 to 10,000 matches the limit UniqueClusterShape enforces, so any decoded
   * radius passes that constructor check. Centres must lie within ±30,000,000.
   */
  public static final KeyDispatchDataCodec<UniqueClusterDensity> CODEC =
      KeyDispatchDataCodec.of(RecordCodecBuilder.mapCodec(instance -> instance.group(
          Codec.doubleRange(-30_000_000.0D, 30_000_000.0D).fieldOf("center_x")
              .forGetter(UniqueClusterDensity::centerX),
          Codec.doubleRange(-30_000_000.0D, 30_000_000.0D).fieldOf("center_z")
              .forGetter(UniqueClusterDensity::centerZ),
          Codec.doubleRange(1.0D, 10_000.0D).fieldOf("radius")
              .forGetter(UniqueClusterDensity::radius),
          Codec.LONG.fieldOf("shape_seed").forGetter(UniqueClusterDensity::shapeSeed))
          .apply(instance, UniqueClusterDensity::new)));

  @Override
  public double compute(FunctionContext context) {
    // A fresh shape is built for each sample. It holds only these four fields.
    return new UniqueClusterShape(centerX, centerZ, radius, shapeSeed)
        .sample(context.blockX(), context.blockZ());
  }

  @Override
  public double minValue() {
    // Matches the floor that sample clamps to.
    return -1.0D;
  }

  @Override
  public double maxValue() {
    // Reached only at the exact centre, where sample returns 1 - 0 = 1.
    return 1.0D;
  }

  @Override
  public KeyDispatchDataCodec<? extends DensityFunction> codec() {
    return CODEC;
  }
}
