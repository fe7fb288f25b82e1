/*
 * Mod entry point. It registers the unique_cluster density function type under this mod's
 * namespace and logs which prototype parts are active.
 */
package com.melbezo.progression;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Prototype 1 only: the unique Black Frost cluster shape and TFMG oil at Y=-185.
// Other ore, mob and dungeon progression NOT installed.
@Mod(ProgressionPrototype.MOD_ID)
public final class ProgressionPrototype {
  /**
   * Also namespaces the oil biome tags in OilWorldgenRules.
   */
  public static final String MOD_ID = "steamsteelprogression";
  public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

  private static final DeferredRegister<MapCodec<? extends DensityFunction>> FUNCTIONS =
      DeferredRegister.create(Registries.DENSITY_FUNCTION_TYPE, MOD_ID);

  static {
    // Runs when the class loads. The entry only takes effect once the constructor attaches
    // FUNCTIONS to the mod event bus.
    FUNCTIONS.register("unique_cluster", () -> UniqueClusterDensity.CODEC.codec());
  }

  public ProgressionPrototype(IEventBus bus) {
    FUNCTIONS.register(bus);
    LOGGER.info("Prototype 1: unique Black Frost footprint and oil Y=-185. Other ore, mob and dungeon progression NOT installed.");
  }
}
