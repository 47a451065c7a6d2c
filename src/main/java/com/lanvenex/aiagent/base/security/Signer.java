package com.lanvenex.aiagent.base.security;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs request data with a secret key (HMAC-SHA256, Base64 without line breaks).
 */
public class Signer {

    private static final String ALGORITHM = "HmacSHA256";

    /**
     * Returns "" when the platform cannot compute the MAC.
     */
    public static String sign(byte[] data, byte[] key) {
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key, ALGORITHM));
            return Base64.encodeToString(mac.doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
