/*
 * Holds a day and a night string and hands them out through getters that turn null into "", so
 * reads through them never yield null; the constructor and getters first defer to a
 * PatchRedirectCenter redirector when one is registered.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class TruthPlus implements Serializable {
    private static final long serialVersionUID = -561745544010018618L;
    /**
     * The public fields can still be read directly and may be null; getDay and getNight are the
     * null-free path.
     */
    public String day;
    public String night;

    public TruthPlus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35889, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getDay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35889, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(this.day);
    }

    public String getNight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35889, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(this.night);
    }
}
