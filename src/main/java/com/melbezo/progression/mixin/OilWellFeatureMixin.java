/*
 * Applies the same origin rebasing and origin veto to TFMG's oil well feature for the Overworld.
 * It also shifts the well's height constant to fit the deeper origin and routes the four setBlock
 * calls in place through the build-range and column test. Other dimensions keep the original
 * behaviour.
 */
package com.melbezo.progression.mixin;

import static com.melbezo.progression.oil.OilPolicy.DEPOSIT_Y;

import com.melbezo.progression.OilWorldgenRules;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com.drmangotea.tfmg.worldgen.deposits.OilWellFeature", remap = false)
public abstract class OilWellFeatureMixin {

  @ModifyVariable(method = "place", at = @At("HEAD"), argsOnly = true, ordinal = 0,
      order = 900, require = 1, allow = 1)
  private FeaturePlaceContext<NoneFeatureConfiguration> steamsteel$rebaseOrigin(
      FeaturePlaceContext<NoneFeatureConfiguration> context) {
    if (context.level().getLevel().dimension() == Level.OVERWORLD) {
      // Only a differing Y produces a new context, with all other fields copied.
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
    // Rejects the origin if rebasing did not leave it at DEPOSIT_Y, or if its column is refused.
    if (level.getLevel().dimension() == Level.OVERWORLD
        && (context.origin().getY() != DEPOSIT_Y || !OilWorldgenRules.allow(level, context.origin()))) {
      callback.setReturnValue(false);
    }
  }

  @ModifyConstant(method = "place", constant = @Constant(intValue = 70), require = 1, allow = 1)
  private int steamsteel$rebaseWellHeight(int original,
      FeaturePlaceContext<NoneFeatureConfiguration> context) {
    // Adds the distance from Y -64 down to the origin. For an origin at Y -185, 70 becomes 70 +
    // 121 = 191. Origins elsewhere or outside the Overworld keep 70.
    return context.level().getLevel().dimension() == Level.OVERWORLD && context.origin().getY() == DEPOSIT_Y
        ? original + (-64 - context.origin().getY())
        : original;
  }

  /**
   * Exactly four setBlock call sites in place must be redirected. Returning false for a blocked
   * write looks to the caller like a failed setBlock.
   */
  @Redirect(method = "place", at = @At(value = "INVOKE",
      target = "Lnet/minecraft/world/level/WorldGenLevel;setBlock(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;I)Z"),
      require = 4, allow = 4)
  private boolean steamsteel$checkWrite(WorldGenLevel level, BlockPos position,
      BlockState state, int flags) {
    if (level.getLevel().dimension() == Level.OVERWORLD
        && (position.getY() < level.getMinBuildHeight()
            || position.getY() >= level.getMaxBuildHeight()
            || !OilWorldgenRules.allow(level, position))) {
      return false;
    }
    // Allowed writes go through with the original flags.
    return level.setBlock(position, state, flags);
  }
}
