/*
 * Sets one bit of an int flag word.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class BitUtil {
    /**
     * Works only by OR-ing, so with enabled false nothing is added and an already set bit stays
     * set. For example, setFlag(0b100, true, 1) returns 0b110 and setFlag(0b101, false, 0) returns
     * 0b101.
     */
    public static int setFlag(int flags, boolean enabled, int bit) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38485, (short) 1);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 1, new Object[]{Integer.valueOf(flags), Boolean.valueOf(enabled), Integer.valueOf(bit)})).intValue();
        }
        int bitValue = 1;
        if (!enabled) {
            bitValue = 0;
        }
        return flags | (bitValue << bit);
    }
}
