package com.lanvenex.transmissionsdk.utils;

import java.util.Random;

/**
 * Decides whether one event falls into a sample of the given percentage.
 */
public class SamplingUtils {

    public static final Random random = new Random();

    /**
     * True for about percent out of 100 calls: 0 or less never, 100 or more always.
     */
    public static boolean isSampled(int percent) {
        return random.nextInt(100) < percent;
    }
}
