/*
 * Plain serializable holder for a theme_id and the commentTab and personReco strings. The
 * constructor defers to a redirector if PatchRedirectCenter returns one; otherwise the fields stay
 * null or 0.
 */
package com.tencent.news.model.pojo.skin;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class UserThemeConfig implements Serializable {
    private static final long serialVersionUID = 7644471252411941213L;
    public String commentTab;
    public String personReco;
    public int theme_id;

    public UserThemeConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36027, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
