package com.melbezo.progression;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;
import standin.StandInHost;

class HostedModTest {
  @Test
  void loadingRegistersTheDensityTypeAndWeavesTfmg() throws Exception {
    StandInHost host = StandInHost.load();
    assertSame(UniqueClusterDensity.CODEC.codec(), host.densityFunctionTypes.get(
        ResourceLocation.fromNamespaceAndPath(ProgressionPrototype.MOD_ID, "unique_cluster")));
    // Mixin throws while loading a class whose require/allow counts fail.
    for (String name : new String[] {StandInHost.DEPOSITS + "OilDepositFeature",
        StandInHost.DEPOSITS + "OilWellFeature", StandInHost.PUMPJACK}) {
      assertSame(host.loader, host.loader.loadClass(name).getClassLoader());
    }
  }
}
