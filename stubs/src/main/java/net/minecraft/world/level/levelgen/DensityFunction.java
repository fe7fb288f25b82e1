// Stand-in for Minecraft's DensityFunction.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.KeyDispatchDataCodec;

public interface DensityFunction {
  double compute(FunctionContext context);

  double minValue();

  double maxValue();

  KeyDispatchDataCodec<? extends DensityFunction> codec();

  interface SimpleFunction extends DensityFunction {
  }

  /**
   * Minecraft's context also has blockY and getBlender.
   */
  interface FunctionContext {
    int blockX();

    int blockZ();
  }

  record SinglePointContext(int blockX, int blockY, int blockZ) implements FunctionContext {
  }
}
