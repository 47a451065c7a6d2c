/*
 * Hashes a byte array with MD5 and returns the digest rendered as hex by HexUtil.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(byte[] data) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38418, (short) 1);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 1, (Object) data);
        }
        // If the MD5 algorithm is unavailable, digest stays null and that null is what gets passed
        // to HexUtil.toHex.
        byte[] digest = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            digest = messageDigest.digest();
        } catch (NoSuchAlgorithmException ignored) {
        }
        return HexUtil.toHex(digest);
    }
}
