/*
 * Pins OilPolicy's rules: which tiers and surfaces permit oil, that permitsAt with false calls
 * neither lookup, and the well height and pumpjack depth constants.
 */
package com.melbezo.progression.oil;

import static org.junit.jupiter.api.Assertions.*;

import com.melbezo.progression.oil.OilPolicy.SurfaceBiome;
import org.junit.jupiter.api.Test;

class OilPolicyTest {
  private static final SurfaceBiome DESERT = new SurfaceBiome("minecraft:desert", true, false);
  private static final SurfaceBiome ARCTIC = new SurfaceBiome("minecraft:ice_spikes", false, true);
  private static final SurfaceBiome FROST = new SurfaceBiome(OilPolicy.BLACK_FROST, false, false);

  @Test
  void tiersAndSurfacesThatPermitOil() {
    // Tiers 0 and 7, a null surface, black frost at tier 6, and desert or arctic at tier 4 are all
    // refused.
    assertFalse(OilPolicy.permits(true, 0, DESERT) || OilPolicy.permits(true, 7, DESERT)
        || OilPolicy.permits(true, 5, null) || OilPolicy.permits(true, 6, FROST)
        || OilPolicy.permits(true, 4, DESERT) || OilPolicy.permits(true, 4, ARCTIC));
    // Black frost permits tiers 4 and 5; desert and arctic permit only tier 5.
    assertTrue(OilPolicy.permits(true, 4, FROST) && OilPolicy.permits(true, 5, FROST)
        && OilPolicy.permits(true, 5, DESERT) && OilPolicy.permits(true, 5, ARCTIC));
    assertFalse(OilPolicy.permitsAt(false, 1L, 0, 0, (seed, x, z) -> fail(), (x, z) -> fail()));
    // -185 + 191 = 6, the well head Y that HostedModTest expects.
    assertEquals(191, OilPolicy.wellHeightConstant(-64, -185));
    assertEquals(185, OilPolicy.pumpjackDepthConstant(true));
    assertEquals(64, OilPolicy.pumpjackDepthConstant(false));
  }
}
