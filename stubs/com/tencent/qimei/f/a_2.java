package com.tencent.qimei.f;

import java.security.MessageDigest;

/**
 * Stands in for the outside device-id SDK's signer (a native library in the SDK). The stand-in
 * gives the SHA-256 digest of key, id and data joined, or null when the digest is not available.
 */
public class a_2 {
    public static byte[] a(String key, String id, byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            if (key != null) {
                digest.update(key.getBytes("UTF-8"));
            }
            if (id != null) {
                digest.update(id.getBytes("UTF-8"));
            }
            if (data != null) {
                digest.update(data);
            }
            return digest.digest();
        } catch (Exception e) {
            return null;
        }
    }
}
