/*
 * RSA helpers that take Base64 key text: encryptWithPublicKey returns raw PKCS#1 v1.5 ciphertext
 * bytes, and signWithPrivateKey signs with a caller-named algorithm and returns the signature as
 * Base64.
 */
package com.tencent.news.utils.algorithm;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密与签名工具
 */
public class RsaUtil2 {

    /**
     * 公钥加密，失败时返回null
     * @param data : 待加密的数据
     * @param pubKeyText : Base64编码的公钥
     */
    public static byte[] encryptWithPublicKey(byte[] data, String pubKeyText) throws Exception {
        // base64编码的公钥
        byte[] decoded = Base64Helper.decodeBase64(pubKeyText);// 解码密钥

        // Decoding and spec construction happen outside the try, so anything they throw reaches
        // the caller; failures from key parsing onward yield null instead.
        X509EncodedKeySpec x509EncodedKeySpec2 = new X509EncodedKeySpec(decoded);
        byte[] result = null;

        try {
            PublicKey pubKey = KeyFactory.getInstance("RSA").generatePublic(x509EncodedKeySpec2);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // PKCS#1 v1.5 accepts at most the key size in bytes minus 11, e.g. 245 bytes for a
            // 2048-bit key; longer data throws and gives null.
            result = cipher.doFinal(data);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 签名
     * @param content 待签名的数据
     * @param privateKey Base64编码的PKCS8私钥
     * @param signature 签名算法
     * @return Base64编码的签名
     * @throws Exception 密钥或签名出错时
     */
    public static String signWithPrivateKey(byte[] content, String privateKey, String signature) throws Exception
    {
        byte[] keyBytes;
        // The key must be Base64 of PKCS#8 DER; unlike encryptWithPublicKey, nothing here is
        // caught.
        keyBytes = Base64Helper.decodeBase64(privateKey);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey priKey = keyFactory.generatePrivate(keySpec);
        // signature names the algorithm, e.g. "SHA256withRSA"; an unknown name throws to the
        // caller.
        java.security.Signature sig = java.security.Signature.getInstance(signature);
        sig.initSign(priKey);
        sig.update(content);
        byte[] signed = sig.sign();
        String result = Base64Helper.encodeBase64(signed);
        return result;
    }

}
