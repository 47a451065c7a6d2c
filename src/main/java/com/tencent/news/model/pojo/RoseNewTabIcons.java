/*
 * Holds four icon addresses for a tab: selected and unselected, each with a night variant. The day
 * getters return their field through nullToEmpty. The night getters fall back to the matching day
 * getter when their own value comes out empty, so a tab with no night icons reuses its day ones.
 * Each method yields to a patch redirector first when one is supplied.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseNewTabIcons implements Serializable {
    private static final long serialVersionUID = -1235705013570222939L;
    private String selected;
    private String selected_night;
    private String unselected;
    private String unselected_night;

    public String getSelected() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32437, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(this.selected);
    }

    /**
     * The fallback calls getSelected rather than reading the field, so it also gets that getter's
     * null handling and any redirect on it. With selected set and selected_night null, the
     * selected value is returned.
     */
    public String getSelected_night() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32437, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        } else if ("".equals(StringUtil.nullToEmpty(this.selected_night))) {
            return getSelected();
        } else {
            return StringUtil.nullToEmpty(this.selected_night);
        }
    }

    public String getUnselected() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32437, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(this.unselected);
    }

    /**
     * Mirrors getSelected_night for the unselected state, falling back to getUnselected.
     */
    public String getUnselected_night() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32437, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        } else if ("".equals(StringUtil.nullToEmpty(this.unselected_night))) {
            return getUnselected();
        } else {
            return StringUtil.nullToEmpty(this.unselected_night);
        }
    }

    public RoseNewTabIcons() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32437, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
