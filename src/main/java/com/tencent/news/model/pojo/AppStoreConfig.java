/*
 * Holds a message, a URL, a times count and an isOpen flag, all public and set by assignment; the
 * constructor sets isOpen to 0 unless a PatchRedirectCenter redirector takes over construction.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class AppStoreConfig implements Serializable {
    private static final long serialVersionUID = 6791379773203593397L;
    public String msg;
    public int times;
    public String url;
    public int isOpen;

    public AppStoreConfig() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35210, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        } else {
            this.isOpen = 0;
        }
    }
}
