/*
 * Ad response for offline delivery that adds an error code, the offline index list, a VMind flag
 * and an r90 string to AdResponse. It has setters for all of these except the error code. Each
 * method defers to a PatchRedirectCenter redirector when one is returned; the constructor hands
 * the call over only after super has run.
 */
package com.tencent.ads.offline;

import com.tencent.ads.service.AdResponse;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public class OfflineResponse extends AdResponse {

    public OfflineResponse(AdRequest adRequest, String type, String data, int state) {
        super(adRequest, type, data, state);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22135, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, adRequest, type, data, Integer.valueOf(state));
        }
    }

    /**
     * These fields are public, so callers may also assign them directly; code has no setter here
     * and is read through getErrorCode.
     */
    public ErrorCode code;
    public ArrayList<OfflineManager.Index> offlineAdIndex;
    public boolean isWithVMind;
    public String r90;

    public void setR90(String r90) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22135, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, r90);
            return;
        }
        this.r90 = r90;
    }

    public void setWithVMind(boolean isWithVMind) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22135, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, isWithVMind);
            return;
        }
        this.isWithVMind = isWithVMind;
    }

    public ErrorCode getErrorCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22135, (short) 4);
        if (redirector != null) {
            return (ErrorCode) redirector.redirect((short) 4, this);
        }
        return code;
    }

    public void setOfflineAdIndex(ArrayList<OfflineManager.Index> offlineAdIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22135, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, offlineAdIndex);
            return;
        }
        this.offlineAdIndex = offlineAdIndex;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22135, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Prints only the index list, e.g. "--index-->null" when no list was set.
        return "--index-->" + offlineAdIndex;
    }

}
