// Stand-in for TFMG's PumpjackBaseBlockEntity: finds oil deposit below in its own column.
package com.drmangotea.tfmg.content.machinery.oil_processing.pumpjack.base;

import com.drmangotea.tfmg.worldgen.deposits.OilDepositFeature;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class PumpjackBaseBlockEntity extends BlockEntity {
  public PumpjackBaseBlockEntity(BlockPos position, Level level) {
    super(position, level);
  }

  /** The first deposit block from Y 0 down to Y -64, or null. */
  public BlockPos findDeposit() {
    for (int depth = 0; depth <= 64; depth++) {
      BlockPos at = getBlockPos().atY(-depth);
      if (OilDepositFeature.DEPOSIT.equals(getLevel().getBlockState(at))) {
        return at;
      }
    }
    return null;
  }
}
