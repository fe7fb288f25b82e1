/*
 * For Overworld placements, moves the origin of TFMG's oil deposit feature to DEPOSIT_Y. It then
 * vetoes the whole placement, each deposit root and each block write whose position fails the
 * height test or OilWorldgenRules.allow. Other dimensions pass through unchanged. require/allow of
 * 1 makes each injector match its target exactly once, or the mixin fails to apply.
 */
package com.melbezo.progression.mixin;

import static com.melbezo.progression.oil.OilPolicy.DEPOSIT_Y;

import com.melbezo.progression.OilWorldgenRules;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com.drmangotea.tfmg.worldgen.deposits.OilDepositFeature", remap = false)
public abstract class OilDepositFeatureMixin {

  /**
   * Order 900 sorts this ahead of the default-ordered HEAD check below. That check then sees the
   * rebased origin instead of rejecting every origin whose Y differs.
   */
  @ModifyVariable(method = "place", at = @At("HEAD"), argsOnly = true, ordinal = 0,
      order = 900, require = 1, allow = 1)
  private FeaturePlaceContext<NoneFeatureConfiguration> steamsteel$rebaseOrigin(
      FeaturePlaceContext<NoneFeatureConfiguration> context) {
    if (context.level().getLevel().dimension() == Level.OVERWORLD) {
      // A new context is built only when Y differs. Every other field is carried over, so the
      // random source and config stay the same.
      return context.origin().getY() != DEPOSIT_Y
          ? new FeaturePlaceContext<>(context.topFeature(), context.level(),
              context.chunkGenerator(), context.random(), context.origin().atY(DEPOSIT_Y),
              context.config())
          : context;
    }
    return context;
  }

  @Inject(method = "place", at = @At("HEAD"), cancellable = true, require = 1, allow = 1)
  private void steamsteel$checkOrigin(FeaturePlaceContext<NoneFeatureConfiguration> context,
      CallbackInfoReturnable<Boolean> callback) {
    WorldGenLevel level = context.level();
    // Returning false reports that nothing was placed. The column verdict is cached, so later root
    // and block checks in the same column reuse it.
    if (level.getLevel().dimension() == Level.OVERWORLD
        && (context.origin().getY() != DEPOSIT_Y || !OilWorldgenRules.allow(level, context.origin()))) {
      callback.setReturnValue(false);
    }
  }

  @Inject(method = "placeDeposit", at = @At("HEAD"), cancellable = true, require = 1, allow = 1)
  private void steamsteel$checkEachRoot(BlockPos position, WorldGenLevel level,
      RandomSource random, CallbackInfo callback) {
    // Roots not at DEPOSIT_Y are cancelled as well, even if the origin passed.
    if (level.getLevel().dimension() == Level.OVERWORLD
        && (position.getY() != DEPOSIT_Y || !OilWorldgenRules.allow(level, position))) {
      callback.cancel();
    }
  }

  @Inject(method = "setBlock", at = @At("HEAD"), cancellable = true, require = 1, allow = 1)
  private static void steamsteel$checkWrite(WorldGenLevel level, BlockPos position,
      BlockState state, CallbackInfo callback) {
    // Writes outside [min build height, max build height) are dropped before allow is consulted,
    // so only in-range positions are evaluated.
    if (level.getLevel().dimension() == Level.OVERWORLD
        && (position.getY() < level.getMinBuildHeight()
            || position.getY() >= level.getMaxBuildHeight()
            || !OilWorldgenRules.allow(level, position))) {
      callback.cancel();
    }
  }
}
