/*
 * Provides Base64 helpers, DES/CBC encryption and decryption, a user-data encoder built on them,
 * and a file MD5. encode and decode build a DES key from the key string's bytes and use the iv
 * string's bytes as the CBC vector. The overloads without a key use the class constants instead.
 * encryptUserData pads with '&', encrypts, prepends one byte of value 1 and Base64-encodes the
 * result. Errors are caught, so failures show up as null returns, or as the unencrypted input in
 * encryptUserData.
 */
package com.tencent.ams.adcore.utility;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 加密的工具类
 *
 */
public class EncryptUtil {

    /**
     * PKCS5 padding makes every ciphertext a multiple of 8 bytes: 13 input bytes give 16, and 16
     * give 24.
     */
    public static final String ALGORITHM_DES = "DES/CBC/PKCS5Padding";
    private static final String DES_PASSWORD = "YOUR_KEY";
    private static final String DES_IV = "12345678";

    /**
     * base64解码
     */
    public static byte[] base64Decode(byte[] encodedData) {
        try {
            // Returns null instead of throwing when the input is not valid Base64.
            return Base64.decode(encodedData, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * base64编码
     */
    public static String base64Encode(byte[] rawData) {
        // The output is a single line with no trailing newline.
        return Base64.encodeToString(rawData, Base64.NO_WRAP);
    }

    /**
     * 使用DES算法解密
     */
    public static byte[] decode(String key, String iv, byte[] encryptedData) {
        // Returns null if any argument is null or if decryption fails, e.g. a wrong key or bad
        // padding. DESKeySpec needs at least 8 key bytes and uses the first 8, and the IV must be
        // exactly 8 bytes or init throws.
        byte[] result = null;
        if (key != null && iv != null && encryptedData != null) {
            try {
                DESKeySpec dks = new DESKeySpec(key.getBytes());
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey secretKey = keyFactory.generateSecret(dks);
                Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
                cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv.getBytes()));

                result = cipher.doFinal(encryptedData);
            } catch (Exception e) {
                SLog.e(e.getMessage());
            }
        }
        return result;
    }

    /**
     * 使用DES算法解密
     */
    public static byte[] decode(byte[] encryptedData) {
        // Reverses encode(byte[]) only because both use the same class key and IV.
        return decode(DES_PASSWORD, DES_IV, encryptedData);
    }

    /**
     * 使用DES算法加密
     */
    public static byte[] encode(String key, String iv, byte[] rawData) {
        // Mirrors decode; it catches Throwable and returns null on any failure or null argument.
        byte[] encryptedData = null;
        if (key != null && iv != null && rawData != null) {
            try {
                DESKeySpec dks = new DESKeySpec(key.getBytes());
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey secretKey = keyFactory.generateSecret(dks);
                Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv.getBytes()));

                encryptedData = cipher.doFinal(rawData);
            } catch (Throwable e) {
                SLog.e(e.getMessage());
            }
        }
        return encryptedData;
    }

    /**
     * 使用DES算法加密
     */
    public static byte[] encode(byte[] rawData) {
        return encode(DES_PASSWORD, DES_IV, rawData);
    }

    /**
     * 使用固定的key与iv加密用户数据
     */
    public static String encryptUserData(String original) {
        // 将用户隐私数据用&补齐为8的倍数，然后进行DES加密
        int leftBytes = 8 - original.length() % 8;
        String postZeroData = original;
        // leftBytes is 8 when the length is already a multiple of 8, so nothing is appended: a
        // 13-char string gets 3 '&' to reach 16, while a 16-char one gets none. The count is in
        // chars, not bytes, so multi-byte characters can leave the byte length off a multiple of
        // 8, which PKCS5 padding still absorbs.
        if (leftBytes < 8) {
            for (int i = 0; i < leftBytes; ++i) {
                //末尾添加数据
                postZeroData = postZeroData + "&";
            }
        }

        byte[] encData = null;
        try {
            // These literals are the same strings as DES_PASSWORD and DES_IV, so decode(byte[])
            // recovers the padded text once the leading byte is dropped.
            encData = encode("YOUR_KEY", "12345678", postZeroData.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String dataStr = null;
        if (encData != null) {
            // Layout is one byte of value 1 followed by the ciphertext; 16 ciphertext bytes become
            // 17 bytes, which Base64-encode to 24 characters.
            byte[] protoData = new byte[encData.length + 1];
            protoData[0] = 1;
            System.arraycopy(encData, 0, protoData, 1, encData.length);
            dataStr = Base64.encodeToString(protoData, Base64.NO_WRAP);
        }
        // On failure the unencrypted input is returned, so the result type alone does not show
        // whether encryption happened.
        if (dataStr == null) {
            dataStr = original;
        }

        return dataStr;
    }

    /**
     * 计算文件的Md5
     */
    public static String toMd5(File file) {
        // Returns null for directories, missing files and any read or digest error; on success it
        // returns the hex digest with no separator.
        if (!file.isFile()) {
            return null;
        }

        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            return AdCoreUtils.toHexString(digest.digest(), "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed even when hashing fails, and close errors are ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable th) {
                    // ignore
                }
            }
        }
    }
}
