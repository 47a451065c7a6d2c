/*
 * Offers string helpers: lowercase hex encoding of bytes, AES encryption of a string to unpadded
 * Base64, and mixHash, which folds two strings byte by byte into 32 bytes returned as 64 hex
 * characters.
 */
package com.lanvenex.icsdk.common.utils;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {

    public static final byte[] ZERO_KEY = {
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
    };

    public static String toHexString(byte[] input) {
        StringBuilder buf = new StringBuilder();
        for (byte b : input) {
            // Masking with 0xff avoids negative values, and a lone digit gets a leading '0', so
            // byte 0x0a gives "0a".
            String hex = Integer.toHexString(b & 0xff);
            buf.append(hex.length() == 1 ? '0' : "").append(hex);
        }
        return buf.toString();
    }

    /**
     * AES加密，key不足32字节时原样返回value
     */
    public static String encryptWithKey(@NonNull String key, @NonNull String value) {
        // Keys shorter than 32 bytes return value unchanged, and longer keys are cut to their
        // first 32 UTF-8 bytes.
        if (key.getBytes().length < 32) {
            return value;
        }
        byte[] result = null;

        try {
            byte[] bytesKey = Arrays.copyOf(key.getBytes("UTF-8"), 32);
            SecretKeySpec secretKey = new SecretKeySpec(bytesKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] cipherBytes = cipher.doFinal(value.getBytes());
            result = Base64.encode(cipherBytes, Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Any exception leaves result null, so a failure also returns value unchanged.
        if (result == null) {
            return value;
        }
        return new String(result);
    }

    /**
     * 给定两个字符串返回混合hash
     */
    public static String mixHash(@NonNull String hex1, @NonNull String hex2) {
        // The shorter string is padded with '0' characters to the same length, so for "ab" and
        // "c", hex2 becomes "c0".
        int diff = hex1.length() - hex2.length();
        StringBuilder sign = new StringBuilder(Math.abs(diff));
        for (int i = 0; i < Math.abs(diff); i++) {
            sign.append("0");
        }
        if (diff < 0) {
            hex1 = hex1 + sign.toString();
        } else {
            hex2 = hex2 + sign.toString();
        }
        byte[] baseBytes = hex1.getBytes();
        byte[] patchBytes = hex2.getBytes();
        byte[] hashBytes = new byte[baseBytes.length];
        if (baseBytes.length == patchBytes.length) {
            for (int i = 0; i < baseBytes.length; i++) {
                if (i % 2 == 0) {
                    // Even positions use XOR and odd positions use AND, each against the byte
                    // mirrored from the other end: 'a'^'0' gives 0x51 and 'b'&'c' gives 0x62.
                    hashBytes[i] = (byte) (baseBytes[i] ^ patchBytes[patchBytes.length - 1 - i]);
                } else {
                    hashBytes[i] = (byte) (baseBytes[i] & patchBytes[patchBytes.length - 1 - i]);
                }
            }
        }
        byte[] midBytes = ZERO_KEY.clone();
        // A result longer than 32 bytes gives its middle 32 bytes, so a 40-byte result supplies
        // indices 4 to 35.
        if (hashBytes.length <= 32) {
            System.arraycopy(hashBytes, 0, midBytes, 0, hashBytes.length);
        } else {
            System.arraycopy(hashBytes, hashBytes.length / 2 - 16, midBytes, 0, 32);
        }
        return toHexString(midBytes);
    }

}
