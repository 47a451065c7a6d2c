/*
 * Masks text by XOR over its UTF-8 bytes with a fixed key, optionally after URL encoding. The
 * static block sets charset and key unless a redirector takes over.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.net.URLEncoder;
import java.nio.charset.Charset;

public final class XorCodec {
    public static final Charset charset;
    /**
     * Each byte is XORed with every key byte in turn, which equals a single XOR with the XOR of
     * all key bytes, so every position gets the same one-byte mask.
     */
    public static byte[] key;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38970, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            // A static final field must be assigned on every path, hence the explicit null when
            // redirected.
            charset = null;
        } else {
            charset = Charset.forName("UTF-8");
            key = "XOR_KEY_PLACEHOLDER".getBytes(charset);
        }
    }

    public static String xorEncode(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38970, (short) 1);
        if (redirector != null) {
            return (String) redirector.redirect((short) 1, str);
        }
        // Null input returns null; an empty string gives an empty result.
        if (str == null) {
            return null;
        }
        byte[] bstr = str.getBytes(charset);
        for (int i = 0; i < bstr.length; i++) {
            byte[] bArr = key;
            for (byte key2 : bArr) {
                bstr[i] = (byte) (bstr[i] ^ key2);
            }
        }
        // The masked bytes are turned back into text with the platform default charset, not the
        // UTF-8 charset used to read them.
        return new String(bstr);
    }

    /**
     * Runs exactly the steps of xorEncode; XOR with the same mask undoes itself at the byte level.
     */
    public static String xorDecode(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38970, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, str);
        }
        if (str == null) {
            return null;
        }
        byte[] bstr = str.getBytes(charset);
        for (int i = 0; i < bstr.length; i++) {
            byte[] bArr = key;
            for (byte key2 : bArr) {
                bstr[i] = (byte) (bstr[i] ^ key2);
            }
        }
        return new String(bstr);
    }

    public static String urlEncodeXor(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38970, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, str);
        }
        if (str == null) {
            return null;
        }
        try {
            // URL encoding comes first, and the same single-byte mask is then applied to the
            // encoded text.
            str = URLEncoder.encode(str, "utf-8");
            byte[] bstr = str.getBytes(charset);
            for (int i = 0; i < bstr.length; i++) {
                byte[] bArr = key;
                for (byte key2 : bArr) {
                    bstr[i] = (byte) (bstr[i] ^ key2);
                }
            }
            return new String(bstr);
        } catch (Exception e) {
            // Returns str as it stands: the original input if URLEncoder threw, or the URL-encoded
            // text if a later step failed.
            return str;
        }
    }
}
