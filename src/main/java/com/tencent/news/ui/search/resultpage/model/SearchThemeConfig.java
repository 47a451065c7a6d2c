/*
 * Carries colour and background-image strings for search theming, attached to an Item as extra
 * data under KEY_ITEM_THEME_EXTRA and read back through getSearchThemeConfig. Day values are
 * public fields. Each night value is private and can be read only through a getter that falls back
 * to the matching day field when the night one is null or empty. Each method checks
 * PatchRedirectCenter under class id 36240 first and delegates when a redirector is returned.
 */
package com.tencent.news.ui.search.resultpage.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

import java.io.Serializable;

public class SearchThemeConfig implements Serializable {
    /**
     * Key under which the config is stored in an Item's extra data; getSearchThemeConfig reads
     * with this same key.
     */
    public static final String KEY_ITEM_THEME_EXTRA = "search_theme_config";
    /**
     * Fixed so that serialized configs stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 8606163154817034383L;
    public String bgColor;
    private String bgColorNight;
    public String bgImage;
    private String bgImageNight;
    public String bigCardTitleColor;
    private String bigCardTitleColorNight;
    public String liveBgColor;
    private String liveBgColorNight;
    public String relateBgColor;
    private String relateBgColorNight;
    public String relateTitleColor;
    private String relateTitleColorNight;
    public String subTitleColor;
    private String subTitleColorNight;
    /**
     * Has no night counterpart and no getter in this class.
     */
    public String themeType;

    public String getBgImageNight() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36240, (short) 3);
        // TextUtils.isEmpty treats null and "" alike, so either one makes the day bgImage the
        // result; if both are empty, the day value itself is returned as it is.
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 3, this) : TextUtils.isEmpty(this.bgImageNight) ? this.bgImage : this.bgImageNight;
    }

    public String getBgColorNight() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36240, (short) 4);
        // Same fallback: bgColorNight null with bgColor "X" returns "X", and a non-empty
        // bgColorNight always wins.
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 4, this) : TextUtils.isEmpty(this.bgColorNight) ? this.bgColor : this.bgColorNight;
    }

    public String getBigCardTitleColorNight() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36240, (short) 5);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 5, this) : TextUtils.isEmpty(this.bigCardTitleColorNight) ? this.bigCardTitleColor : this.bigCardTitleColorNight;
    }

    public String getSubTitleColorNight() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36240, (short) 6);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 6, this) : TextUtils.isEmpty(this.subTitleColorNight) ? this.subTitleColor : this.subTitleColorNight;
    }

    public String getRelateTitleColorNight() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36240, (short) 7);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 7, this) : TextUtils.isEmpty(this.relateTitleColorNight) ? this.relateTitleColor : this.relateTitleColorNight;
    }

    public String getRelateBgColorNight() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36240, (short) 8);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 8, this) : TextUtils.isEmpty(this.relateBgColorNight) ? this.relateBgColor : this.relateBgColorNight;
    }

    public String getLiveBgColorNight() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36240, (short) 9);
        // The last of the paired getters; like the others it never mixes values, returning either
        // the night string or the day string whole.
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 9, this) : TextUtils.isEmpty(this.liveBgColorNight) ? this.liveBgColor : this.liveBgColorNight;
    }

    /**
     * Leaves every field null; the night getters then return the day fields, which are null as
     * well.
     */
    public SearchThemeConfig() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36240, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Nullable
    public static SearchThemeConfig getSearchThemeConfig(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36240, (short) 2);
        if (iPatchRedirector != null) {
            return (SearchThemeConfig) iPatchRedirector.redirect((short) 2, item);
        }
        // Null is returned for a null item, a missing entry or an entry of another type, so
        // callers must handle null.
        if (item == null) {
            return null;
        }
        Object extraData = item.getExtraData(KEY_ITEM_THEME_EXTRA);
        // instanceof is false for null, so this check also covers a key that is absent from the
        // extra data.
        if (!(extraData instanceof SearchThemeConfig)) {
            return null;
        }
        return (SearchThemeConfig) extraData;
    }
}
