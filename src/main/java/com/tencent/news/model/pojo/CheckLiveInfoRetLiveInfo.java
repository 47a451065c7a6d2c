/*
 * Holds a single up_num string and exposes it as a Java-serializable value. Each method first asks
 * PatchRedirectCenter for a redirector keyed by this class's id and a per-method index. When one
 * is returned, the call goes to it and the local body is skipped.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class CheckLiveInfoRetLiveInfo implements Serializable {
    private static final long serialVersionUID = 2016819469291142582L;
    private String up_num;

    public CheckLiveInfoRetLiveInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35593, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getUpNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35593, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, (Object) this);
        }
        // Passes the raw field through StringUtil.zeroIfEmpty instead of returning it as stored.
        return StringUtil.zeroIfEmpty(this.up_num);
    }

    public void setUpNum(String up_num) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35593, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, up_num);
        } else {
            this.up_num = up_num;
        }
    }
}
