/*
 * Carries the details of a failed video-info request: an int model, an int error code, the code's
 * string form and the raw response. toString renders all four in one line.
 */
package com.tencent.qqlive.offlinedownloader.vinfo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class VInfoError {

    public int model;
    public int error;
    public String errorCodeStr;
    public String response;

    /**
     * Boxes the two ints with Integer.valueOf for the redirector. When redirected, none of the
     * four fields is assigned here.
     */
    public VInfoError(int model, int errorCode, String errorCodeStr, String response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38231, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, Integer.valueOf(model), Integer.valueOf(errorCode), errorCodeStr, response);
            return;
        }
        this.model = model;
        this.error = errorCode;
        this.errorCodeStr = errorCodeStr;
        this.response = response;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38231, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Uses the prefix "TDVInfoError", not the class name, and quotes both strings, e.g.
        // TDVInfoError{model=1, error=2, errorCodeStr='x', response='y'}.
        return "TDVInfoError{" + "model=" + model + ", error=" + error + ", errorCodeStr='"
                + errorCodeStr + '\'' + ", response='" + response + '\'' + '}';
    }

    /**
     * Only the error code has a getter; callers read the other public fields directly.
     */
    public int getError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38231, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return error;
    }
}
