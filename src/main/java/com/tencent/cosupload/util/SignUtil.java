package com.tencent.cosupload.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Signs request data for the upload service: RSA-encrypts it with the service's public key (a
 * base64 X.509 key, as the key request returns it) and gives the result in base64; null when
 * there is no key or it can't be used.
 */
public class SignUtil {

    public static String sign(String data, String publicKey) {
        if (data == null || publicKey == null || publicKey.isEmpty()) {
            return null;
        }
        try {
            String body = publicKey.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(body, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            Logger2.log("SignUtil", "sign failed: " + e);
            return null;
        }
    }
}
