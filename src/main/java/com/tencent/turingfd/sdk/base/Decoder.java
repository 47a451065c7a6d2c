/*
 * Turns an incoming payload into a ByteSlice through the PayloadDecoder held in config, mapping
 * every failure to a negative code. The static initializer creates a single shared instance unless
 * a redirector under class id 38401 handles it. config must be assigned before decode is called.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class Decoder {

    public static Decoder instance;

    public AppInfo2 config;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38401, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
        } else {
            instance = new Decoder();
        }
    }

    public Decoder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38401, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public ByteSlice decode(int port, byte[] payload, int offset, int length, Callback2 cb) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38401, (short) 3);
        if (redirector != null) {
            return (ByteSlice) redirector.redirect((short) 3, this, Integer.valueOf(port), payload,
                    Integer.valueOf(offset), Integer.valueOf(length), cb);
        }
        ByteSlice slice;
        // config is dereferenced outside the try block, so a null config throws
        // NullPointerException instead of producing the -20000 result.
        PayloadDecoder decoder = config.decoder;
        if (decoder == null) {
            slice = ByteSlice.allocate(-20000);
        } else {
            try {
                System.currentTimeMillis();
                PayloadDecoder.DecodeResult dr = decoder.decode(payload);
                // Results map as follows: a missing decoder, a null result or any Throwable gives
                // -20000; code 0 wraps the decoded data; any other code is offset by -20000, so
                // code 3 gives -19997.
                if (dr == null) {
                    slice = ByteSlice.allocate(-20000);
                } else if (dr.code == 0) {
                    slice = ByteSlice.wrap(dr.data);
                } else {
                    slice = ByteSlice.allocate(dr.code - 20000);
                }
            } catch (Throwable err) {
                slice = ByteSlice.allocate(-20000);
            }
        }
        return slice;
    }

}
