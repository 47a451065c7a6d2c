package com.huawei.hicarsdk.sign;

import android.content.Context;

/**
 * Stand-in for the HiCar SDK check that a genuine, signed HiCar app is installed on the device.
 * There is no HiCar device link here, so no genuine HiCar is ever found and nothing binds to it.
 */
public final class AuthSignUtil {
    private AuthSignUtil() {
    }

    public static boolean checkSign(Context context) {
        return false;
    }
}
