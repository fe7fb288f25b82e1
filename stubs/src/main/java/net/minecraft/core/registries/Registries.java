// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;
import net.minecraft.resources.*;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.DensityFunction;

public final class Registries {
  /**
   * Typed by entry here; Minecraft's registry keys are ResourceKey<Registry<T>>.
   */
  public static final ResourceKey<Biome> BIOME = key("worldgen/biome");
  public static final ResourceKey<MapCodec<? extends DensityFunction>> DENSITY_FUNCTION_TYPE =
      key("worldgen/density_function_type");

  private static <T> ResourceKey<T> key(String path) {
    return new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", path));
  }
}
