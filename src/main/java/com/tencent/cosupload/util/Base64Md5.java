package com.tencent.cosupload.util;

import android.util.Base64;

/**
 * Turns an MD5 given as hex digits into the base64 of its 16 bytes, the form of a Content-MD5
 * header; "" for no hash.
 */
public class Base64Md5 {

    public static String encode(String md5Hex) {
        if (md5Hex == null || md5Hex.length() % 2 != 0) {
            return "";
        }
        byte[] bytes = new byte[md5Hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(md5Hex.substring(2 * i, 2 * i + 2), 16);
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
