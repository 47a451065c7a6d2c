/*
 * Read-only result model on top of TNBaseModel that carries an info string and a NewsGirlInfo.
 * Both getters return the raw fields unless PatchRedirectCenter supplies a redirector for class id
 * 26224, in which case the call is forwarded with the matching index.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ReportInterestResult extends TNBaseModel {
    private static final long serialVersionUID = -7381402336777666471L;
    private String info;
    /**
     * No setter is shown for this field; its getter returns it as stored, including null.
     */
    private NewsGirlInfo newsGirlInfo;

    public ReportInterestResult() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26224, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    public String getInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26224, (short) 2);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 2, (Object) this) : this.info;
    }

    public NewsGirlInfo getNewsGirlInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26224, (short) 3);
        return iPatchRedirector != null ? (NewsGirlInfo) iPatchRedirector.redirect((short) 3, (Object) this) : this.newsGirlInfo;
    }
}
