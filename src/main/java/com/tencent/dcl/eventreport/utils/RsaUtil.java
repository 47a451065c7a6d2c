/*
 * Encrypts a string for sending. The input is URL-encoded as UTF-8 and encrypted with an RSA
 * public key given as Base64 X.509 bytes, and the ciphertext is returned as unwrapped Base64.
 */
package com.tencent.dcl.eventreport.utils;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * rsa 加密工具
 */
public class RsaUtil {

    private static final String ENCODE_UTF8 = "UTF-8";


    private static byte[] decryptBase64(String key) {
        if (key != null) {
            return Base64.decode(key, Base64.NO_WRAP);
        }
        return null;
    }

    private static String encryptBase64(byte[] bytes) {
        // An empty array yields null rather than an empty string.
        if (bytes != null && bytes.length > 0) {
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
        return null;
    }

    private static byte[] encryptPublicKey(byte[] data, String publicKey)
            throws Exception {
        byte[] keyBytes = decryptBase64(publicKey);

        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicK = keyFactory.generatePublic(x509KeySpec);

        // PKCS#1 v1.5 padding limits one doFinal to the key size minus 11 bytes, for example 245
        // bytes for a 2048-bit key. URL-encoded input longer than that makes doFinal throw.
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm() + "/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicK);
        return cipher.doFinal(data);
    }

    public static String getEncryptedData(String input, String publicKey) {
        try {
            byte[] encryptedData = encryptPublicKey(URLEncoder.encode(input, ENCODE_UTF8).getBytes(ENCODE_UTF8), publicKey);
            return encryptBase64(encryptedData);

        } catch (Exception e) {
            if(LogUtils.isLoggable()) e.printStackTrace();
        }
        return null;
    }
}
