/*
 * AES-CBC string helpers: decrypt turns Base64 or hex ciphertext into plain text, encryptWithIv
 * turns the UTF-8 bytes of a string into Base64 or hex ciphertext, and encrypt fixes both the IV
 * and hex output. Every failure is logged and becomes an empty string, so a caller cannot tell a
 * failed call from empty input. toHex is the shared lowercase, two-digits-per-byte encoder.
 */
package com.tencent.news.utils.algorithm;

import android.text.TextUtils;

import com.tencent.news.utils.LogUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

/**
 * AES加密工具类
 */
public class AesUtil {

  /**
   * AES解密，待解密内容按Base64或Hex解码
   *
   * @param key       秘钥
   * @param iv        偏移量
   * @param content   待解密内容
   * @param isBase64OrHex true: Base64  false:Hex
   * @return 解密的结果
   */
  public static String decrypt(String key, String iv, String content, boolean isBase64OrHex) {
    String result = "";
    try {
      // iv is not checked here; a null iv, or a key that is not 16, 24 or 32 bytes long, makes a
      // later step throw, which ends in the catch and returns "".
      if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(content) ) {
        byte[] contentByte = null;
        if(isBase64OrHex){
          contentByte = Base64Helper.decodeBase64(content);
        }else{
          contentByte = Hex.decodeHex(content.toCharArray());
        }
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
        byte[] original = cipher.doFinal(contentByte);
        // Decodes with the platform default charset, while encryptWithIv encodes with UTF-8, so a
        // round trip matches only when those two agree.
        result = new String(original);
      }
    } catch (Exception e) {
      LogUtils.logError("AESUtil", "decryptByAesPkcs7 error", e);
    }
    return result;
  }

  /**
   * 使用全零偏移量加密，结果为Hex字符串
   */
  public static String encrypt(String key, String src) {
    // The IV is the bytes of this 16-character string, exactly one AES block, and the output is
    // hex.
    return encryptWithIv(key, "0000000000000000", src, false);
  }

  public static String encryptWithIv(String key, String iv, String src, boolean isBase64OrHex) {
    String result = "";
    try {
      if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(src)) {
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
        byte[] original = cipher.doFinal(src.getBytes("UTF-8"));
        if(isBase64OrHex){
          result = Base64Helper.encodeBase64(original);
        }else{
          result = toHex(original);
        }
      }
    } catch (Exception e) {
      LogUtils.logError("AESUtil", "encryptByAesPkcs7 error", e);
    }
    return result;
  }

  public static String toHex(byte[] src) {
    if (src == null) {
      return "";
    }
    StringBuffer result = new StringBuffer();
    String hex;
    for (int i = 0; i < src.length; i++) {
      // Masking with 0xFF maps a negative byte into 0..255, e.g. -1 becomes 255 and then "ff";
      // byte 5 gives "5", which is padded to "05" below.
      hex = Integer.toHexString(src[i] & 0xFF);
      if (hex.length() == 1) {
        hex = '0' + hex;
      }
      result.append(hex.toLowerCase());
    }
    return result.toString();
  }

}
