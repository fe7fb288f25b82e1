// Stand-in for Minecraft's NoneFeatureConfiguration.
package net.minecraft.world.level.levelgen.feature.configurations;

/**
 * Unlike Minecraft's class, this one has no CODEC and does not implement FeatureConfiguration.
 */
public final class NoneFeatureConfiguration {
  public static final NoneFeatureConfiguration INSTANCE = new NoneFeatureConfiguration();
}
