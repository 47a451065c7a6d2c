/*
 * Holds a typed view over a byte array as a data reference plus offset and length, with factories
 * for an empty slice and for a wrapped array.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ByteSlice {
    /**
     * This is a single shared zero-length array, so every slice made by allocate points at the
     * same instance instead of allocating its own.
     */
    public static byte[] EMPTY_DATA;
    public byte[] data;
    public int length;
    public int offset;
    public int type;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38417, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4);
        } else {
            EMPTY_DATA = new byte[0];
        }
    }

    public ByteSlice(int type, byte[] data, int offset, int length) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38417, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, Integer.valueOf(type), data, Integer.valueOf(offset), Integer.valueOf(length));
        } else {
            this.type = type;
            this.data = data;
            this.offset = offset;
            this.length = length;
        }
    }

    /**
     * The slice keeps the given type, has empty data, and has offset and length both 0.
     */
    public static ByteSlice allocate(int type) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38417, (short) 1);
        if (iPatchRedirector != null) {
            return (ByteSlice) iPatchRedirector.redirect((short) 1, new Object[]{Integer.valueOf(type)});
        }
        return new ByteSlice(type, EMPTY_DATA, 0, 0);
    }

    /**
     * The result has type 0 and length 0, not data.length, so code that relies on length must set
     * it after wrapping.
     */
    public static ByteSlice wrap(byte[] data) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38417, (short) 2);
        if (iPatchRedirector != null) {
            return (ByteSlice) iPatchRedirector.redirect((short) 2, data);
        }
        return new ByteSlice(0, data, 0, 0);
    }
}
