// Stand-in for TFMG's OilDepositFeature: 3x3x3 deposits at the origin and a few blocks east.
package com.drmangotea.tfmg.worldgen.deposits;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.*;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class OilDepositFeature extends Feature<NoneFeatureConfiguration> {
  public static final BlockState DEPOSIT = new BlockState("tfmg:oil_deposit");

  @Override
  public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
    RandomSource random = context.random();
    placeDeposit(context.origin(), context.level(), random);
    placeDeposit(context.origin().offset(4 + random.nextInt(4), 0, 0), context.level(), random);
    return true;
  }

  public void placeDeposit(BlockPos root, WorldGenLevel level, RandomSource random) {
    for (int dx = -1; dx <= 1; dx++) {
      for (int dy = -1; dy <= 1; dy++) {
        for (int dz = -1; dz <= 1; dz++) {
          setBlock(level, root.offset(dx, dy, dz), DEPOSIT);
        }
      }
    }
  }

  public static void setBlock(WorldGenLevel level, BlockPos position, BlockState state) {
    level.setBlock(position, state, 2);
  }
}
