/*
 * Carries one row of the BaseWuWeiConfig family holding theme data: two color strings, a numeric
 * theme_id, a preview string and a theme URL. The copy constructor duplicates these five fields
 * one by one from another instance. Both constructors yield to a PatchRedirectCenter redirector
 * under id 35658 when one is registered.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.config.BaseWuWeiConfig;

public class GuestUserThemeData extends BaseWuWeiConfig.WuWeiConfigRow {
    private static final long serialVersionUID = 1243114496683605651L;
    public String bar_icon_color;
    public String theme_default_color;
    public int theme_id;
    public String theme_preview;
    public String theme_url;

    public GuestUserThemeData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35658, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public GuestUserThemeData(@NonNull GuestUserThemeData guestUserThemeData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35658, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, guestUserThemeData);
            // Returning here skips the copy, so every field stays at its Java default unless the
            // redirector assigns it.
            return;
        }
        this.theme_url = guestUserThemeData.theme_url;
        this.theme_preview = guestUserThemeData.theme_preview;
        this.theme_default_color = guestUserThemeData.theme_default_color;
        this.theme_id = guestUserThemeData.theme_id;
        this.bar_icon_color = guestUserThemeData.bar_icon_color;
    }
}
