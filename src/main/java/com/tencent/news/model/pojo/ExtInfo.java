/*
 * Groups optional extra payloads for Java serialization: an OpenApp, a typed list and an untyped
 * Object array. Only openApp has an accessor, and on its local path that accessor never returns
 * null.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class ExtInfo implements Serializable {
    private static final long serialVersionUID = 6873836208596647330L;
    public OpenApp openApp;
    public List<QQMusic> qqmusic;
    public Object[] qqsports;

    public ExtInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35634, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public OpenApp getOpenApp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35634, (short) 2);
        if (redirector != null) {
            return (OpenApp) redirector.redirect((short) 2, this);
        }
        // Creates and stores an empty OpenApp on first access, so later calls and the field itself
        // share that same instance.
        if (this.openApp == null) {
            this.openApp = new OpenApp();
        }
        return this.openApp;
    }
}
