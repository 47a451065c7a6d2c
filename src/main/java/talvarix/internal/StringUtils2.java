/*
 * Static helpers for moving between strings, hex text and bytes and for null-tolerant string
 * checks. No method keeps state, and each one passes its call to a patch redirector when one is
 * present.
 */
package talvarix.internal;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Locale;

public final class StringUtils2 {

  public static String nullToEmpty(final String str) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38971, (short) 1);
    if (redirector != null) {
      return (String) redirector.redirect((short) 1, str);
    }
    return str == null ? "" : str;
  }

  /**
   * null and "" count as the same. For example, (null, "") gives false, ("a", "a") gives false,
   * and ("a", null) and ("a", "b") give true.
   */
  public static boolean isDifferent(final String one_, final String another) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38971, (short) 2);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 2, one_, another);
    }
    if (TextUtils.isEmpty(one_) && TextUtils.isEmpty(another)) {
      return false;
    } else if (!TextUtils.isEmpty(one_) && one_.equals(another)) {
      return false;
    } else if (!TextUtils.isEmpty(another) && another.equals(one_)) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Reads pairs of digits from 0-9A-F, and an odd trailing character is dropped: "1F" gives {0x1F}
   * and "ABC" gives {0xAB}. Lower-case or other characters make indexOf return -1, so such text
   * does not turn back into the bytes it came from. A null argument throws.
   */
  public static byte[] hexToBytes(final String data) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38971, (short) 3);
    if (redirector != null) {
      return (byte[]) redirector.redirect((short) 3, data);
    }
    final String strHex = "0123456789ABCDEF";
    int len = data.length() / 2;
    byte[] tmp = new byte[len];
    char[] hex = data.toCharArray();

    for (int i = 0; i < len; i++) {
      tmp[i] = (byte) (strHex.indexOf(hex[i * 2]) << 4 | strHex.indexOf(hex[i * 2 + 1]));
    }

    return tmp;
  }

  /**
   * Each byte becomes two upper-case hex digits, with a 0 in front of single-digit values: {0x0A,
   * -1} gives "0AFF". The masking with 0xFF turns negative bytes into 0 to 255 first.
   */
  public static String bytesToHex(final byte[] data) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38971, (short) 4);
    if (redirector != null) {
      return (String) redirector.redirect((short) 4, data);
    }
    StringBuffer hex = new StringBuffer(data.length);
    for (int i = 0; i < data.length; ++i) {
      String val = Integer.toHexString(0xFF & data[i]);
      if (val.length() < 2) {
        hex.append(0);
      }
      hex.append(val.toUpperCase(Locale.getDefault()));
    }
    return hex.toString();
  }

  /**
   * Null or unparsable text, such as "12a", yields -1, the same value that "-1" itself parses to.
   */
  public static int parseIntOrNegative(final String str) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38971, (short) 5);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 5, str);
    }
    try {
      return Integer.parseInt(str);
    } catch (Exception e) {
      return -1;
    }
  }

  /**
   * Only the low 8 bits of each char are kept: "AB" gives {65, 66}, and the char U+0141 becomes
   * 0x41.
   */
  public static byte[] stringToBytes(final String src) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38971, (short) 6);
    if (redirector != null) {
      return (byte[]) redirector.redirect((short) 6, src);
    }
    byte[] bt = new byte[src.length()];
    char[] chars = src.toCharArray();
    for (int i = 0; i < src.length(); i++) {
      bt[i] = (byte) chars[i];
    }
    return bt;
  }
}
