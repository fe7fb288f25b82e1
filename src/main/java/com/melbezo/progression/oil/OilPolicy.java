package com.melbezo.progression.oil;

import java.util.Objects;

/**
 * Pure oil-generation placement policy.
 *
 * <p>Overworld tiers 1-3 never permit oil; the Black Frost is a
 * same-dimension named exception for tiers 4 and 5.</p>
 */
public final class OilPolicy {
    private OilPolicy() {}

    /** Deep deposit Y level. */
    public static final int DEPOSIT_Y = -185;

    /** Black Frost id — same-dimension named exception. */
    public static final String BLACK_FROST = "steamsteel:black_frost";

    /** Mineral tier source. */
    @FunctionalInterface
    public interface TierLookup {
        int tierAt(long worldSeed, int blockX, int blockZ);
    }

    /** Surface biome source. */
    @FunctionalInterface
    public interface SurfaceLookup {
        SurfaceBiome biomeAt(int blockX, int blockZ);
    }

    /** Immutable surface biome description. */
    public record SurfaceBiome(String id, boolean desert, boolean arctic) {
        public SurfaceBiome {
            Objects.requireNonNull(id, "surface biome id");
        }
    }

    /** Pure center-column surface rule; dimension is supplied by the caller. */
    public static boolean permits(boolean overworld,
                                  int tier,
                                  SurfaceBiome surfaceBiome) {
        // Tiers outside 1..6 and a null biome reject rather than throw.
        if (!overworld || tier < 1 || tier > 6 || surfaceBiome == null) return false;
        // Checked ahead of the flag rule, so a tier 4 Black Frost column passes and tier 5 passes
        // whatever its flags; at tier 6 Black Frost falls through to the flags.
        if (BLACK_FROST.equals(surfaceBiome.id()) && (tier == 4 || tier == 5)) return true;
        // Tiers below 5 always fail here.
        return tier >= 5 && (surfaceBiome.desert() || surfaceBiome.arctic());
    }

    /** Dimension decision completes before any tier or surface lookup. */
    public static boolean permitsAt(boolean overworld,
                                    long worldSeed,
                                    int blockX,
                                    int blockZ,
                                    TierLookup tiers,
                                    SurfaceLookup surface) {
        // Returning here means neither lookup is ever called outside the Overworld.
        if (!overworld) return false;
        return permits(true,
                tiers.tierAt(worldSeed, blockX, blockZ),
                surface.biomeAt(blockX, blockZ));
    }

    /**
     * Returns the per-well height constant that keeps the target 70 blocks
     * above the original origin when the origin has moved to a new Y.
     */
    public static int wellHeightConstant(int originalOriginY, int newOriginY) {
        // For example, original origin 60 and new origin 40 give 70 + 60 - 40 = 90.
        return 70 + originalOriginY - newOriginY;
    }

    /** Pumpjack target depth: 185 in the Overworld, 64 elsewhere. */
    public static int pumpjackDepthConstant(boolean overworld) {
        return overworld ? 185 : 64;
    }
}
