package com.tencent.turingfd.sdk.base;

/** Lower-case hex of bytes. */
public final class HexUtil {

    private HexUtil() {
    }

    /** The hex of the bytes, or null for null. */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
