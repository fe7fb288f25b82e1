// Stand-in for TFMG's OilWellFeature: a shaft from the origin up to a head 70 blocks above.
package com.drmangotea.tfmg.worldgen.deposits;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.*;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class OilWellFeature extends Feature<NoneFeatureConfiguration> {
  public static final BlockState SHAFT = new BlockState("tfmg:oil_well_shaft");
  public static final BlockState HEAD = new BlockState("tfmg:oil_well_head");

  @Override
  public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
    WorldGenLevel level = context.level();
    BlockPos origin = context.origin();
    int headY = origin.getY() + 70;
    level.setBlock(origin, SHAFT, 2);
    for (int y = origin.getY() + 1; y < headY; y++) {
      level.setBlock(origin.atY(y), SHAFT, 2);
    }
    level.setBlock(origin.atY(headY), HEAD, 2);
    level.setBlock(origin.atY(headY + 1), SHAFT, 2);
    return true;
  }
}
