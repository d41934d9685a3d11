/*
 * Defines the notch scale as integers from -7 to 5: negative values brake, positive values give
 * power and 0 is neutral. It provides clamping, HUD labels and a strength factor measured against
 * notch 4.
 */
package com.alsalix.createaddonrealtraincontroller;

import net.minecraft.util.Mth;

public final class TrainNotch {

    public static final int MAX_POWER_NOTCH = 5;
    public static final int MAX_BRAKE_NOTCH = 7;

    public static final int BASELINE_NOTCH = 4;

    private TrainNotch() {
    }

    public static int clamp(int notch) {
        return Mth.clamp(notch, -MAX_BRAKE_NOTCH, MAX_POWER_NOTCH);
    }

    /**
     * For example, 2 gives "P2", -3 gives "B3" and 0 gives "N".
     */
    public static String label(int notch) {
        if (notch > 0) {
            return "P" + notch;
        }
        if (notch < 0) {
            return "B" + (-notch);
        }
        return "N";
    }

    /**
     * The sign is dropped: notch 5 gives 1.25, and notch -2 gives 0.5.
     */
    public static float factorFromNotch(int notch) {
        return Math.abs(notch) / (float) BASELINE_NOTCH;
    }
}
