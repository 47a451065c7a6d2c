package com.tencent.renews.network.netstatus;

import java.nio.charset.Charset;

/**
 * Percent-encodes text: ASCII letters and digits stay literal, as do the characters a subclass
 * accepts in {@link #isSafeChar(char)}; every other character is written as the %XX escapes of its
 * bytes in the given charset.
 */
public abstract class PercentEncoder {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Whether c stays literal besides ASCII letters and digits.
     */
    public abstract boolean isSafeChar(char c);

    public String encode(String original, Charset charset) {
        if (original == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(original.length());
        int i = 0;
        while (i < original.length()) {
            char c = original.charAt(i);
            if (isUnreserved(c)) {
                out.append(c);
                i++;
                continue;
            }
            int end = i + Character.charCount(original.codePointAt(i));
            for (byte b : original.substring(i, end).getBytes(charset)) {
                out.append('%').append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
            }
            i = end;
        }
        return out.toString();
    }

    private boolean isUnreserved(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || isSafeChar(c);
    }
}
