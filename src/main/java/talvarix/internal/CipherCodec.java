/*
 * Turns strings and bytes into Base64 ciphertext and back. The static pair always uses XxteaCipher
 * with a null key argument and the GBK charset. The instance methods use the cipher field when it
 * is set and fall back to XxteaCipher otherwise. decryptHexString encrypts the bytes from
 * StringUtil2.toUtf8Bytes through encodeBytes, and decryptBase64ToHex reverses that through
 * decodeAndDecrypt. Every body catches its exceptions and returns null, so null stands for bad
 * input or a failed cipher step.
 */
package talvarix.internal;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 编解码
 */
public final class CipherCodec {

    /**
     * Optional custom algorithm; while it is null, encodeBytes and decodeAndDecrypt use
     * XxteaCipher.
     */
    public CryptoAlgorithm cipher;

    public CipherCodec() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39127, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        cipher = null;
    }

    public static String encryptToBase64(String plainText) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39127, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, plainText);
        }

        // Null or empty input comes back as given, without being encrypted.
        if (TextUtils.isEmpty(plainText)) {
            return plainText;
        }

        String dout = null;

        try {

            // GBK must match the charset decryptFromBase64 uses to rebuild the string; a mismatch
            // garbles non-ASCII text.
            byte[] bin = plainText.getBytes("gbk");
            byte[] enc = XxteaCipher.encrypt(bin, null);
            if (enc != null) {
                // Base64.DEFAULT inserts line breaks, which decode with the same flag in
                // decryptFromBase64 accepts.
                dout = Base64.encodeToString(enc, Base64.DEFAULT);
            }

        } catch (Exception ignored) {
        }

        return dout;
    }

    public static String decryptFromBase64(String base64Text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39127, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, base64Text);
        }
        if (TextUtils.isEmpty(base64Text)) {
            return base64Text;
        }

        String dout = null;

        try {
            byte[] bin = Base64.decode(base64Text, Base64.DEFAULT);
            byte[] dec = XxteaCipher.decrypt(bin, null);
            if (dec != null) {
                dout = new String(dec, "gbk");
            }

        } catch (Exception e) {
        }

        return dout;
    }

    public final String decryptHexString(String hexText) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39127, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this, hexText);
        }
        // Unlike decodeAndDecrypt, empty input here is returned as is rather than as null.
        if (TextUtils.isEmpty(hexText)) {
            return hexText;
        }
        String res = null;
        try {
            byte[] data = StringUtil2.toUtf8Bytes(hexText);
            res = encodeBytes(data);
        } catch (Exception ignored) {
        }
        return res;
    }

    public final String encodeBytes(byte[] data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39127, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this, data);
        }

        if (data == null) {
            return null;
        }

        String res = null;

        try {
            byte[] bin;

            // Mirrors the branch in decodeAndDecrypt, so text encoded here decodes there only if
            // cipher is not changed in between.
            if (cipher == null) {
                bin = XxteaCipher.encrypt(data, null);
            } else {
                bin = cipher.encrypt(data);
            }
            if (bin != null) {
                res = Base64.encodeToString(bin, Base64.DEFAULT);
            }

        } catch (Exception e) {
        }

        return res;
    }

    public final String decryptBase64ToHex(String base64Text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39127, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this, base64Text);
        }
        String res = null;
        try {
            byte[] data = decodeAndDecrypt(base64Text);
            if (data != null) {
                res = StringUtil2.bytesToUtf8String(data);
            }
        } catch (Exception ignored) {
        }
        return res;
    }

    public final byte[] decodeAndDecrypt(String base64Text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39127, (short) 5);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 5, this, base64Text);
        }

        // Null or empty text yields null, and decryptBase64ToHex then returns null as well.
        if (TextUtils.isEmpty(base64Text)) {
            return null;
        }

        byte[] data = null;

        try {
            byte[] bin = Base64.decode(base64Text, Base64.DEFAULT);

            if (cipher == null) {
                data = XxteaCipher.decrypt(bin, null);
            } else {
                data = cipher.decrypt(bin);
            }

        } catch (Exception ignored) {
        }

        return data;
    }

}
