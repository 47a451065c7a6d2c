/*
 * Holds the user center header background icons for day and night mode. Both getters map null to
 * "", so callers always get a string. Two public constants name default day and night background
 * URLs. Each method defers to a PatchRedirectCenter redirector when one is registered.
 */
package com.tencent.news.ui.my.bean;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class UCHeaderData implements Serializable {
    private static final long serialVersionUID = -6567732746542183627L;
    public static final String DEFAULT_DAY_BG = "https://images.example/newsapp_ls/0/11093840937/0";
    public static final String DEFAULT_NIGHT_BG = "https://images.example/newsapp_ls/0/11093843561/0";
    private String iconDay;
    private String iconNight;

    public UCHeaderData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28786, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @NonNull
    public String getIconDay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28786, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // A missing icon and an empty icon both come back as "", so callers cannot tell the two
        // apart.
        return StringUtil.nullToEmpty(iconDay);
    }

    public String getIconNight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28786, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(iconNight);
    }
}
