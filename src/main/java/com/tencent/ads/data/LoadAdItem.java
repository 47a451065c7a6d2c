/*
 * Records one ad load, with the request that started it, its response or error code, and when it
 * was made, so that isValidAd can tell whether that earlier result still fits a new request. Every
 * method first consults PatchRedirectCenter and, when a redirector is returned, hands the call
 * over instead of running its own body.
 */
package com.tencent.ads.data;

import com.tencent.ads.service.AdResponse;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LoadAdItem {
    /**
     * Age limit in milliseconds, ten minutes, measured from requestTime in isValidAd.
     */
    private static final long EXPIRED_TIME = 600000;
    private AdRequest adRequest;
    private AdResponse adResponse;
    private ErrorCode errorCode;
    /**
     * Milliseconds since the epoch as set by the caller; it starts at 0, so an item whose time was
     * never set is always past the ten-minute limit.
     */
    private long requestTime;

    /**
     * All four fields start null or 0 until the setters run.
     */
    public LoadAdItem() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22104, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    public AdResponse getAdResponse() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22104, (short) 2);
        if (iPatchRedirector != null) {
            return (AdResponse) iPatchRedirector.redirect((short) 2, (Object) this);
        }
        return this.adResponse;
    }

    public void setAdResponse(AdResponse adResponse) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22104, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this, (Object) adResponse);
            return;
        }
        this.adResponse = adResponse;
    }

    public ErrorCode getErrorCode() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22104, (short) 4);
        if (iPatchRedirector != null) {
            return (ErrorCode) iPatchRedirector.redirect((short) 4, (Object) this);
        }
        return this.errorCode;
    }

    public void setErrorCode(ErrorCode errorCode) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22104, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this, (Object) errorCode);
            return;
        }
        this.errorCode = errorCode;
    }

    public AdRequest getAdRequest() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22104, (short) 6);
        if (iPatchRedirector != null) {
            return (AdRequest) iPatchRedirector.redirect((short) 6, (Object) this);
        }
        return this.adRequest;
    }

    public void setAdRequest(AdRequest adRequest) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22104, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this, (Object) adRequest);
            return;
        }
        this.adRequest = adRequest;
    }

    public long getRequestTime() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22104, (short) 8);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 8, (Object) this)).longValue();
        }
        return this.requestTime;
    }

    public void setRequestTime(long requestTime) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22104, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this, requestTime);
            return;
        }
        this.requestTime = requestTime;
    }

    /**
     * Accepts the cached load only when both requests exist, share ad type, vid, cid and pu, and
     * requestTime is less than ten minutes old.
     */
    public boolean isValidAd(AdRequest request) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22104, (short) 10);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 10, (Object) this, (Object) request)).booleanValue();
        }
        // A null on either side counts as no match rather than an error.
        if (this.adRequest == null || request == null || this.adRequest.getAdType() != request.getAdType()) {
            return false;
        }
        String vid = this.adRequest.getVid();
        String cid = this.adRequest.getCid();
        int pu = this.adRequest.getPu();
        long currentTimeMillis = System.currentTimeMillis();
        // A null stored vid or cid fails even when the new request's value is also null. With
        // requestTime 1,000,000 the item is valid up to a clock of 1,599,999 and invalid from
        // 1,600,000, because the age test uses >=. A clock earlier than requestTime gives a
        // negative age and passes.
        if (vid == null || !vid.equals(request.getVid()) || cid == null || !cid.equals(request.getCid()) || currentTimeMillis - this.requestTime >= EXPIRED_TIME || pu != request.getPu()) {
            return false;
        }
        return true;
    }
}
