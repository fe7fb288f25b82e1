/*
 * In the Overworld, swaps the constant 64 in the pumpjack's findDeposit for 185 so the deposit
 * search reaches the deeper oil. Pumpjacks elsewhere keep the original value.
 */
package com.melbezo.progression.mixin;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(targets = "com.drmangotea.tfmg.content.machinery.oil_processing.pumpjack.base.PumpjackBaseBlockEntity",
    remap = false)
public abstract class PumpjackBaseBlockEntityMixin {

  @ModifyConstant(method = "findDeposit", constant = @Constant(intValue = 64),
      require = 1, allow = 1)
  private int steamsteel$reachOilDepth(int original) {
    // The cast through Object is needed because the mixin class is not declared as a BlockEntity.
    // At runtime this is the pumpjack block entity.
    Level level = ((BlockEntity) (Object) this).getLevel();
    // A block entity not yet in a level has a null level and keeps the original constant.
    return level != null && level.dimension() == Level.OVERWORLD ? 185 : original;
  }
}
