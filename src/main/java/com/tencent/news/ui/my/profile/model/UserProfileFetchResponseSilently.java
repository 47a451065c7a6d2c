/*
 * Serializable response carrying ret, errmsg, optional error tips and a UserProfile. It is
 * declared on its own rather than extending TNBaseModel, and reuses only TNBaseModel.ErrorTips.
 */
package com.tencent.news.ui.my.profile.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TNBaseModel;

import java.io.Serializable;

/**
 * fetch user profile
 *
 */
public class UserProfileFetchResponseSilently implements Serializable {
    private static final long serialVersionUID = 3546850632920873897L;

    public int ret;
    public String errmsg;
    public TNBaseModel.ErrorTips errorTips;
    public UserProfile data;

    public UserProfileFetchResponseSilently() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4635, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // These defaults hold until something overwrites them. With a redirector they are skipped,
        // leaving ret 0 and errmsg null.
        this.ret = -1;
        this.errmsg = "";
    }
}
