/*
 * Checks a UniqueClusterShape built around (100, -50): the centre samples 1.0, a point 235 blocks
 * east samples -1.0, and a zero third argument or a NaN coordinate throws
 * IllegalArgumentException.
 */
package com.melbezo.progression;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UniqueClusterShapeTest {
  @Test
  void samplesOneAtTheCentreAndMinusOneOutside() {
    UniqueClusterShape shape = new UniqueClusterShape(100.0D, -50.0D, 200.0D, 42L);
    assertEquals(1.0D, shape.sample(100.0D, -50.0D));
    assertEquals(-1.0D, shape.sample(100.0D + 235.0D, -50.0D));
    assertThrows(IllegalArgumentException.class, () -> new UniqueClusterShape(0, 0, 0, 1L));
    assertThrows(IllegalArgumentException.class,
        () -> new UniqueClusterShape(Double.NaN, 0, 10, 1L));
  }
}
