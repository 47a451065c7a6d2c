package com.tencent.news.gallery.tool.impl;

/**
 * Small numeric helpers for the gallery animations.
 */
public final class MathUtil {

    private MathUtil() {
    }

    /**
     * Limits value to the range [min, max].
     */
    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }
}
