package com.tencent.ilive.uicomponent.combogiftcomponent.util;

/**
 * Special combo counts (such as 66 or 520) that trigger an effect.
 */
public final class SpecialNumberUtil {
    private SpecialNumberUtil() {
    }

    public static boolean isSpecialNumber(int[] specialNumbers, int count) {
        if (specialNumbers == null) {
            return false;
        }
        for (int number : specialNumbers) {
            if (number == count) {
                return true;
            }
        }
        return false;
    }
}
