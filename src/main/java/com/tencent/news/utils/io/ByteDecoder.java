/*
 * Turns bytes into a String in a named charset. It rejects null data or an empty charset name, and
 * falls back to the platform default charset when the name is not supported. The two-argument form
 * decodes the whole array through the four-argument one. Each method first asks the patch redirect
 * center for a redirector and, if one is returned, hands it the call and its result.
 */
package com.tencent.news.utils.io;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.UnsupportedEncodingException;

@Deprecated
public final class ByteDecoder {
    public static String decode(
            final byte[] data,
            int offset,
            int length,
            final String charset) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37693, (short) 1);
        if (redirector != null) {
            return (String) redirector.redirect((short) 1, new Object[]{data, Integer.valueOf(offset), Integer.valueOf(length), charset});
        } else if (data == null) {
            throw new IllegalArgumentException("Parameter may not be null");
        } else if (charset == null || charset.length() == 0) {
            throw new IllegalArgumentException("charset may not be null or empty");
        } else {
            try {
                return new String(data, offset, length, charset);
            } catch (UnsupportedEncodingException ex) {
                // An unsupported name such as "no-such-set" does not throw; the same range is
                // decoded with the platform default charset instead.
                return new String(data, offset, length);
            }
        }
    }

    public static String decode(
            final byte[] data, final String charset) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37693, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, data, charset);
        } else if (data == null) {
            throw new IllegalArgumentException("Parameter may not be null");
        } else {
            return decode(data, 0, data.length, charset);
        }
    }

}
