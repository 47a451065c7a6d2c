/*
 * Holds a video's vid, fixed when the object is built, and a cid that can be set later. Both
 * getters return an empty string in place of null, but toString prints the raw fields, so an unset
 * cid shows as "cid=null". Each method first defers to a PatchRedirectCenter redirector when one
 * is returned.
 */
package com.tencent.ads.common.offlineservice;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class OfflineVideoInfo {
    private String vid;
    private String cid;
    
    public OfflineVideoInfo(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22074, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, vid);
            return;
        }
        this.vid = vid;
    }

    public String getCid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22074, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Callers never get null, so an unset cid and an empty cid look the same through this
        // getter.
        return cid != null ? cid : "";
    }

    public String getVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22074, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return vid != null ? vid : "";
    }

    public void setCid(String cid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22074, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, cid);
            return;
        }
        this.cid = cid;
    }

    @Override
    public String toString(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22074, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return "vid=" + this.vid + ", cid=" + this.cid;
    }
    
}
