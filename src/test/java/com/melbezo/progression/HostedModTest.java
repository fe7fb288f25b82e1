package com.melbezo.progression;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.DensityFunction.SinglePointContext;
import org.junit.jupiter.api.Test;
import standin.StandInHost;

/** At seed 7, ring tier 4 is 3,500 blocks out. */
class HostedModTest {
  @Test
  void loadingRegistersTheDensityTypeWeavesTfmgAndReadsBlackFrostData() throws Exception {
    StandInHost host = StandInHost.load();
    // The registered value is the MapCodec inside UniqueClusterDensity.CODEC, not the
    // KeyDispatchDataCodec wrapper.
    assertSame(UniqueClusterDensity.CODEC.codec(), host.densityFunctionTypes.get(
        ResourceLocation.fromNamespaceAndPath(ProgressionPrototype.MOD_ID, "unique_cluster")));
    // Mixin throws while loading a class whose require/allow counts fail.
    for (String name : new String[] {StandInHost.DEPOSITS + "OilDepositFeature",
        StandInHost.DEPOSITS + "OilWellFeature", StandInHost.PUMPJACK}) {
      // A class defined by host.loader has passed through the Mixin transformer; failed counts
      // would have thrown instead.
      assertSame(host.loader, host.loader.loadClass(name).getClassLoader());
    }
    var blackFrost = host.densityFunction(
        ResourceLocation.fromNamespaceAndPath(ProgressionPrototype.MOD_ID, "black_frost"));
    assertEquals(1.0D, blackFrost.compute(new SinglePointContext(4000, 64, 0)));
    assertEquals(-1.0D, blackFrost.compute(new SinglePointContext(0, 64, 0)));
    assertThrows(IllegalArgumentException.class, () -> host.densityFunction(
        ResourceLocation.fromNamespaceAndPath(ProgressionPrototype.MOD_ID, "zero_radius")));
  }

  @Test
  void depositsArePinnedToMinus185WhereAllowedAndPumpjacksReachThem() throws Exception {
    StandInHost host = StandInHost.load();
    ServerLevel frost = new ServerLevel(Level.OVERWORLD, 7L, -256, "steamsteel:black_frost");
    assertTrue(host.place("OilDepositFeature", frost, new BlockPos(3500, -60, 0)));
    // 54 blocks are two full 3x3x3 deposits of 27 each, so both of the stub's deposits were
    // written.
    assertEquals(54, frost.blocks().size());
    // With the root pinned at -185, the deposit spans -186 to -184, so the downward scan meets
    // -184 first, far below the stub's own Y -64 limit.
    assertEquals(new BlockPos(3500, -184, 0), host.findDeposit(frost, new BlockPos(3500, 64, 0)));
    assertFalse(host.place("OilDepositFeature", frost, new BlockPos(100, -60, 0)));
    ServerLevel nether = new ServerLevel(Level.NETHER, 7L, -256, "steamsteel:black_frost");
    // In the Nether the root keeps Y -120, so -121 holds deposit, and a 64-block reach misses it.
    assertTrue(host.place("OilDepositFeature", nether, new BlockPos(100, -120, 0)));
    assertEquals(new BlockState("tfmg:oil_deposit"),
        nether.getBlockState(new BlockPos(100, -121, 0)));
    assertNull(host.findDeposit(nether, new BlockPos(100, 64, 0)));
    // Writes below a build range that stops at -64 are dropped.
    ServerLevel shallow = new ServerLevel(Level.OVERWORLD, 7L, -64, "steamsteel:black_frost");
    host.place("OilDepositFeature", shallow, new BlockPos(3500, -60, 0));
    assertTrue(shallow.blocks().isEmpty());
  }

  @Test
  void wellHeadStands191AboveMinus185AtTierFiveInDesertOnly() throws Exception {
    StandInHost host = StandInHost.load();
    ServerLevel desert = new ServerLevel(Level.OVERWORLD, 7L, -256, "minecraft:desert");
    // 4500 is tier 5 at any angle, since the 5% wobble keeps its ring distance between 4285 and
    // 4736.
    assertTrue(host.place("OilWellFeature", desert, new BlockPos(4500, -60, 0)));
    // The head stands at -185 + 191 = 6, not at the stub's 70 above the origin.
    assertEquals(new BlockState("tfmg:oil_well_head"),
        desert.getBlockState(new BlockPos(4500, 6, 0)));
    ServerLevel plains = new ServerLevel(Level.OVERWORLD, 7L, -256, "minecraft:plains");
    assertFalse(host.place("OilWellFeature", plains, new BlockPos(4500, -60, 0)));
    assertTrue(plains.blocks().isEmpty());
  }
}
