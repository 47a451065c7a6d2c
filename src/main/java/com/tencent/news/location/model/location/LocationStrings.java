/*
 * Bundles fifteen public text fields with no accessors or logic, so callers assign and read them
 * directly.
 */
package com.tencent.news.location.model.location;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LocationStrings {
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String text5;
    public String text6;
    public String text7;
    public String text8;
    public String text9;
    public String text10;
    public String text11;
    public String text12;
    public String text13;
    public String text14;
    public String text15;

    /**
     * Forwards to a redirector under 34927 when one exists and otherwise does nothing, so every
     * field starts null.
     */
    public LocationStrings() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34927, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
