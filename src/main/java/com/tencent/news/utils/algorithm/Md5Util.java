/*
 * Two ways to get the lowercase 32-character hex MD5 of a string, both returning "" for null or
 * empty input. md5Hex hashes the UTF-8 bytes via commons-codec, while md5Digest hashes the bytes
 * in the platform default charset, so the two agree only when that charset is UTF-8.
 */
package com.tencent.news.utils.algorithm;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;

public class Md5Util {

  /**
   * 使用org.apache.commons中的md5实现
   *
   * @param str 待计算的字符串
   * @return MD5值.返回的是HEX字符串
   */
  public static String md5Hex(final String str) {
    if (str == null || str.length() == 0) {
      return "";
    }
    return new String(Hex.encodeHex(org.apache.commons.codec.digest.DigestUtils.md5(str)));
  }

  /**
   * 使用MessageDigest计算MD5
   *
   * @param str 待计算的字符串
   * @return MD5值.返回的是小写HEX字符串
   */
  public static String md5Digest(String str) {
    if (str == null || str.length() == 0) {
      return "";
    }
    try {
      // 拿到一个MD5转换器
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      // 输入的字符串进行转换
      messageDigest.update(str.getBytes());
      //转换后的结果
      byte[] digest = messageDigest.digest();
      StringBuilder md5 = new StringBuilder();

      //把每一个byte做一个与运算 0xff
      for (byte b : digest) {
        //与运算
        String str2 = Integer.toHexString(b & 0xff);
        // 不足两位时在前面补0

        while (str2.length() < 2) {
          str2 = '0' + str2;
        }
        md5.append(str2);
      }
      return md5.toString();
    } catch (NoSuchAlgorithmException ignored) {

    }
    return "";
  }
}
