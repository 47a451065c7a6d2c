/*
 * Declares a decoder that turns a payload into a DecodeResult, whose constructor normalises the
 * code. It keeps 0 and -1000 through -9999 and maps every other value to -9999, so 5 or -10 both
 * become -9999.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public interface PayloadDecoder {
    
    DecodeResult decode(byte[] payload);

    
    class DecodeResult {
        public int code;
        public byte[] data;

        public DecodeResult(int resultCode, byte[] payload) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38351, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, resultCode, payload);
                return;
            }
            if (resultCode == 0 || (resultCode <= -1000 && resultCode >= -9999)) {

                code = resultCode;
            } else {

                code = -9999;
            }

            data = payload;
        }
    }
}
