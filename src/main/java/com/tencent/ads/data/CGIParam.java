/*
 * Carries the parameters of one click request: a click URL, a second ping URL, a flag named
 * isNeed200, a sequence number and an optional action type. The fields are public and also
 * reachable through getters and setters; both paths read and write the same fields, so a direct
 * assignment is seen by the getter. Each constructor and accessor first checks PatchRedirectCenter
 * for a redirector. When one exists, the call and its arguments go to it and the local assignment
 * or read is skipped.
 */
package com.tencent.ads.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class CGIParam implements Serializable {

    private static final long serialVersionUID = 91451328888692076L;

    public String clickUrl;
    public String sspClickPingUrl;
    public boolean isNeed200;
    public int seq;
    public String actType;

    /**
     * Leaves actType null; the five-argument constructor or setActType supplies it.
     */
    public CGIParam(String clickUrl, String sspClickPingUrl, boolean isNeed200, int seq) {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22096, (short) 1);
        if (redirector != null) {
            // The primitive arguments are boxed explicitly before being handed to the redirector
            // together with this instance.
            redirector.redirect((short) 1, this, clickUrl, sspClickPingUrl, Boolean.valueOf(isNeed200),
                    Integer.valueOf(seq));
            return;
        }
        this.clickUrl = clickUrl;
        this.sspClickPingUrl = sspClickPingUrl;
        this.isNeed200 = isNeed200;
        this.seq = seq;
    }

    public CGIParam(String clickUrl, String sspClickPingUrl, boolean isNeed200, int seq,
            String actType) {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22096, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, clickUrl, sspClickPingUrl, Boolean.valueOf(isNeed200),
                    Integer.valueOf(seq), actType);
            return;
        }
        this.clickUrl = clickUrl;
        this.sspClickPingUrl = sspClickPingUrl;
        this.isNeed200 = isNeed200;
        this.seq = seq;
        this.actType = actType;
    }

    public String getActType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22096, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return actType;
    }

    /**
     * Returns the same value as the public clickUrl field, which both setClickUrl and direct
     * assignment change.
     */
    public String getClickUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22096, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return clickUrl;
    }

    /**
     * Returns the stored int; on the redirected path the Integer result is unboxed, so a null
     * result from the redirector would throw NullPointerException.
     */
    public int getSeq() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22096, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return seq;
    }

    /**
     * The getter shares its name with the field, while the matching setter is setNeed200; both
     * touch the same boolean.
     */
    public boolean isNeed200() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22096, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return isNeed200;
    }

    /**
     * Setters in this class store the given value as is, including null, with no validation.
     */
    public void setActType(String actType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22096, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, actType);
            return;
        }
        this.actType = actType;
    }

    public void setClickUrl(String clickUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22096, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, clickUrl);
            return;
        }
        this.clickUrl = clickUrl;
    }

    public void setNeed200(boolean isNeed200) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22096, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, isNeed200);
            return;
        }
        this.isNeed200 = isNeed200;
    }

    /**
     * The sequence number is kept exactly as passed; nothing here increments it or checks it for
     * order or range.
     */
    public void setSeq(int seq) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22096, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, seq);
            return;
        }
        this.seq = seq;
    }
}
