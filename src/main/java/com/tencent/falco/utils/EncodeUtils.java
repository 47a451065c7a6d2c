package com.tencent.falco.utils;

import java.nio.charset.StandardCharsets;

/**
 * 票据等二进制数据与十六进制字符串的互转
 */
public class EncodeUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = HEX[(data[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[data[i] & 0x0f];
        }
        return new String(out);
    }

    /**
     * 二进制 -> 十六进制字符串
     */
    public static String encode(byte[] data) {
        return toHexString(data);
    }

    /**
     * 十六进制字符串 -> 二进制; 不是十六进制串时按UTF-8取字节
     */
    public static byte[] encode(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        if (hex.length() % 2 != 0) {
            return hex.getBytes(StandardCharsets.UTF_8);
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                return hex.getBytes(StandardCharsets.UTF_8);
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
