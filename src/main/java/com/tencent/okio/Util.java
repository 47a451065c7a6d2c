/*
 * Static byte-array and bounds helpers, plus a shared UTF-8 charset. Nothing in the class holds
 * state except that constant.
 */
package com.tencent.okio;

import java.nio.charset.Charset;

public final class Util {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        // Compares byteCount bytes pair by pair without bounds checks, so a range that runs past
        // either array throws. A byteCount of 0 returns true.
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount gives a negative result if either one is negative. Comparing
        // size - offset avoids overflowing offset + byteCount. For example, size 10, offset 4 and
        // byteCount 7 throws because 6 < 7.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", new Object[]{Long.valueOf(size), Long.valueOf(offset), Long.valueOf(byteCount)}));
        }
    }

    public static void sneakyRethrow(Throwable t) {
        // T is inferred here as an unchecked type, so this method declares no checked exception
        // yet still throws t as it is.
        Util.throwUnchecked(t);
    }

    // Rethrows any throwable without declaring it as checked.
    public static <T extends Throwable> void throwUnchecked(Throwable toThrow) throws T {
        throw (T) toThrow;
    }

    public static int reverseBytesInt(int i) {
        // Each byte is masked and moved to the mirrored position, so 0x11223344 becomes
        // 0x44332211.
        return ((i & (255)) << 24) | ((i & (16711680)) >>> 8) | ((i & (65280)) << 8) | (i >>> 24);
    }

    public static short reverseBytesShort(short s) {
        // Masking stops sign extension. For example, 0x1234 gives 0x123412, and the short cast
        // keeps 0x3412.
        int i = s & 0xffff;
        return (short) ((i << 8) | (i >>> 8));
    }
}
