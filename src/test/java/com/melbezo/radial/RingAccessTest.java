/*
 * Checks that tiers start at 1 near the origin, cap at 6, repeat for equal input, hold at 3,500
 * blocks and shift with the seed near 4,000.
 */
package com.melbezo.radial;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RingAccessTest {
  @Test
  void ringsLieAThousandBlocksApartAndEachSeedWobblesThem() {
    assertEquals(1, RingAccess.tierAt(10, 0, 7L));
    assertEquals(6, RingAccess.tierAt(0, -90_000, 7L));
    assertEquals(RingAccess.tierAt(4000, 0, 7L), RingAccess.tierAt(4000, 0, 7L));
    boolean seedsDiffer = false;
    for (long seed = 0L; seed < 20L; seed++) {
      for (double angle = 0.0D; angle < 6.3D; angle += 0.2D) {
        // The 5% wobble keeps a 3500 radius between 3333 and 3684 in ring distance, all inside
        // tier 4.
        assertEquals(4, RingAccess.tierAt((int) (3500 * Math.cos(angle)),
            (int) (3500 * Math.sin(angle)), seed));
      }
      seedsDiffer |= RingAccess.tierAt(4000, 0, seed) != RingAccess.tierAt(4000, 0, 0L);
    }
    assertTrue(seedsDiffer);
  }
}
