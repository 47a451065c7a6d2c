/*
 * Static helpers for strings: mapping null to "", converting between strings and UTF-8 bytes with
 * null passed through, comparing strings with null and empty treated alike, and decoding
 * hexadecimal text to bytes. Each method follows the same redirect check under class id 39182
 * before doing its own work.
 */
package talvarix.internal;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.UnsupportedEncodingException;

public final class StringUtil2 {
    public static String nullToEmpty(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39182, (short) 1);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 1, (Object) str);
        }
        return str == null ? "" : str;
    }

    public static String bytesToUtf8String(byte[] bytes) throws UnsupportedEncodingException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39182, (short) 3);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 3, (Object) bytes);
        }
        if (bytes == null) {
            return null;
        }
        return new String(bytes, "utf-8");
    }

    /**
     * Returns false when both are null or empty, so ("", null) is not different; otherwise equals
     * decides: ("a", null) gives true and ("a", "a") gives false.
     */
    public static boolean isDifferent(String str1, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39182, (short) 4);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 4, (Object) str1, (Object) str2)).booleanValue();
        }
        if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
            return false;
        }
        // When str1 is non-null and equal to str2 this falls to false; in every other case the
        // reverse check returns true unless the two match.
        if (str1 == null || !str1.equals(str2)) {
            return str2 == null || !str2.equals(str1);
        }
        return false;
    }

    public static byte[] toUtf8Bytes(String str) throws UnsupportedEncodingException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39182, (short) 2);
        if (iPatchRedirector != null) {
            return (byte[]) iPatchRedirector.redirect((short) 2, (Object) str);
        }
        if (str == null) {
            return null;
        }
        return str.getBytes("utf-8");
    }

    /**
     * Returns null for null or empty input; otherwise each pair of characters becomes one byte, so
     * "0aF3" gives 0x0A then 0xF3 and an odd trailing character is dropped.
     */
    public static byte[] hexToBytes(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39182, (short) 5);
        if (iPatchRedirector != null) {
            return (byte[]) iPatchRedirector.redirect((short) 5, (Object) str);
        }
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        byte[] bArr = new byte[(str.length() / 2)];
        // Upper-casing first lets lowercase digits a to f match the lookup table.
        char[] charArray = str.toUpperCase().toCharArray();
        for (int i = 0; i < bArr.length; i++) {
            int i2 = i * 2;
            // High nibble from the even index, low nibble from the next: for "F3", 15 << 4 is 240,
            // OR 3 gives 243.
            bArr[i] = (byte) ((((byte) "0123456789ABCDEF".indexOf(charArray[i2])) << 4) | ((byte) "0123456789ABCDEF".indexOf(charArray[i2 + 1])));
        }
        return bArr;
    }
}
