/*
 * Converts between byte arrays and uppercase hexadecimal text, two characters per byte with the
 * high nibble first. The static initializer and each method first ask PatchRedirectCenter for a
 * redirector under their own id and, when one is returned, hand the call to it instead of running
 * their own body. fromHex uses hexValue to turn each character into its value.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 字节数组与大写十六进制字符串之间的相互转换。
 */
public final class HexCodec {

    public static final char[] HEX_DIGITS;
    public static final byte[] EMPTY_BYTES;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38619, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1);
            HEX_DIGITS = null;
            EMPTY_BYTES = null;
        } else {
            HEX_DIGITS = new char[]{
                    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                    'A', 'B', 'C', 'D', 'E', 'F'};
            // One shared empty array, returned by fromHex for null or empty input, so callers get
            // the same instance each time.
            EMPTY_BYTES = new byte[0];
        }
    }

    public static String toHex(final byte[] data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38619, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, data);
        }
        // Null and empty input both give null, not an empty string.
        if (data == null || data.length == 0) {
            return null;
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            byte b = data[i];
            // The low nibble fills the odd slot first. The shift promotes b to int with sign
            // extension, but the 0xF mask keeps only the first nibble: 0x3C gives "3C", and 0xAB
            // (-85) becomes ...FA after the shift, masked to 0xA, giving "AB".
            out[i * 2 + 1] = HEX_DIGITS[b & 0xF];
            b >>>= 4;
            out[i * 2 + 0] = HEX_DIGITS[b & 0xF];
        }
        return new String(out);
    }

    public static byte[] fromHex(final String data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38619, (short) 4);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 4, data);
        }
        if (data == null || data.equals("")) {
            return EMPTY_BYTES;
        }
        // Integer division drops a trailing odd character, so "ABC" decodes to the single byte
        // 0xAB.
        int len = data.length() / 2;
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            char c0 = data.charAt(i * 2);
            char c1 = data.charAt(i * 2 + 1);
            // For example "7f" gives 7*16+15 = 127, and "FF" gives 255, which the cast wraps to
            // -1.
            out[i] = (byte) (hexValue(c0) * 16 + hexValue(c1));
        }
        return out;
    }

    public static byte hexValue(final char c) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38619, (short) 3);
        if (redirector != null) {
            return (Byte) redirector.redirect((short) 3, new Object[]{Character.valueOf(c)});
        }
        if (c >= '0' && c <= '9') {
            return (byte) (c - '0');
        } else if (c >= 'a' && c <= 'f') {
            return (byte) (c - 'a' + 10);
        } else if (c >= 'A' && c <= 'F') {
            return (byte) (c - 'A' + 10);
        } else {
            // A non-hex character counts as 0, so "G1" decodes to 0x01 and raises no error.
            return 0;
        }
    }
}
