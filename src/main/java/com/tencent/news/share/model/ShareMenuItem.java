/*
 * Describes one entry of a share menu: its action type, order, label, title text, icon and tint
 * resource ids, channel type, count, optional page link, visibility and a reporting object. All
 * five constructors set the same defaults first. Each one with more parameters then overrides more
 * of those defaults with its arguments. Constructors that take `titleRes` resolve the title string
 * through the global application's resources right away, so the application must already be
 * available. Most setters return `this` for chaining, but `setVisible` returns nothing. Every
 * method first checks for a patch redirector and defers the whole call to it when one exists.
 */
package com.tencent.news.share.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.api.AutoReportData;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.share.ShareIconRes;
import com.tencent.news.utils.AppUtil;

public class ShareMenuItem {
    /**
     * No constructor assigns this, so it stays 0 until a caller sets the field directly.
     */
    public int sortIndex;
    public String pageUrl;
    @Nullable
    public String subTitle;
    public AutoReportData reporter;
    public boolean enabled;
    /**
     * Constructors start it at -1, below any valid array index.
     */
    public int selectedIndex;
    public int iconRes;
    public int tintRes;
    public boolean visible;
    public int channelType;
    public int count;
    /**
     * Only meaningful together with `pageUrl`; `isLinkValid` requires both.
     */
    public boolean hasUrl;
    public int actionType;
    public int order;
    public String label;
    public String titleText;

    /**
     * This is the only constructor that sets `order`. It leaves `titleText` null, while the others
     * resolve a title but leave `order` at 0.
     */
    public ShareMenuItem(int actionType, int order, String label) {
        // Hotfix entry point: an installed patch may take over any of the calls below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, Integer.valueOf(actionType), Integer.valueOf(order), label});
            return;
        }
        this.enabled = false;
        this.selectedIndex = -1;
        // The chained assignment gives `iconRes` and `tintRes` the same default before any
        // argument can override them.
        this.tintRes = this.iconRes = AttrRes2.attrGroup4Sub6;
        this.visible = true;
        this.channelType = ShareIconRes.shareIconResId;
        this.count = 0;
        this.hasUrl = false;
        this.actionType = actionType;
        this.order = order;
        this.label = label;
    }

    public boolean isLinkValid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, this);
        }
        // A true flag alone is not enough. For example, `setPageUrl(true, "")` or
        // `setPageUrl(true, null)` makes this return false, and so does `hasUrl` false with a real
        // URL.
        return this.hasUrl && !TextUtils.isEmpty(this.pageUrl);
    }

    public ShareMenuItem setReporter(AutoReportData reporter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 8);
        if (redirector != null) {
            return (ShareMenuItem) redirector.redirect((short) 8, this, reporter);
        }
        this.reporter = reporter;
        return this;
    }

    public ShareMenuItem setSubTitle(String subTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 7);
        if (redirector != null) {
            return (ShareMenuItem) redirector.redirect((short) 7, this, subTitle);
        }
        this.subTitle = subTitle;
        return this;
    }

    public ShareMenuItem setCount(int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 28);
        if (redirector != null) {
            return (ShareMenuItem) redirector.redirect((short) 28, this, count);
        }
        this.count = count;
        return this;
    }

    /**
     * Sets the flag and the URL in one call so they are updated together.
     */
    public ShareMenuItem setPageUrl(boolean hasUrl, String pageUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 30);
        if (redirector != null) {
            return (ShareMenuItem) redirector.redirect((short) 30, new Object[]{this, Boolean.valueOf(hasUrl), pageUrl});
        }
        this.hasUrl = hasUrl;
        this.pageUrl = pageUrl;
        return this;
    }

    public int getActionType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this);
        }
        return this.actionType;
    }

    public AutoReportData getReporter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 10);
        if (redirector != null) {
            return (AutoReportData) redirector.redirect((short) 10, this);
        }
        return this.reporter;
    }

    public int getSelectedIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, this);
        }
        return this.selectedIndex;
    }

    public String getSubTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return this.subTitle;
    }

    public int getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 29);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 29, this);
        }
        return this.count;
    }

    public String getPageUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 32);
        if (redirector != null) {
            return (String) redirector.redirect((short) 32, this);
        }
        return this.pageUrl;
    }

    public int getOrder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        return this.order;
    }

    public int getChannelType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 27);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 27, this);
        }
        return this.channelType;
    }

    public String getTitleText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 24);
        if (redirector != null) {
            return (String) redirector.redirect((short) 24, this);
        }
        return this.titleText;
    }

    public boolean isVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 33);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 33, this);
        }
        return this.visible;
    }

    /**
     * The title is read from resources once here, so a later change of app language is not
     * reflected in `titleText`. An unknown `titleRes` makes the Android resources lookup throw
     * `Resources.NotFoundException`.
     */
    public ShareMenuItem(int actionType, String label, int titleRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(actionType), label, Integer.valueOf(titleRes)});
            return;
        }
        this.enabled = false;
        this.selectedIndex = -1;
        this.tintRes = this.iconRes = AttrRes2.attrGroup4Sub6;
        this.visible = true;
        this.channelType = ShareIconRes.shareIconResId;
        this.count = 0;
        this.hasUrl = false;
        this.actionType = actionType;
        this.titleText = AppUtil.getGlobalApplication().getResources().getString(titleRes);
        this.label = label;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a call chain.
     */
    public void setVisible(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, visible);
            return;
        }
        this.visible = visible;
    }

    /**
     * On the patched branch it ignores the redirector's return value and still returns `this`,
     * whereas the other chaining setters return whatever the redirector gives.
     */
    public ShareMenuItem setLabel(String label) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, label);
            return this;
        }
        this.label = label;
        return this;
    }

    /**
     * `iconRes` is overwritten by the argument, but `tintRes` keeps the shared default.
     */
    public ShareMenuItem(int actionType, String label, int titleRes, int iconRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, Integer.valueOf(actionType), label, Integer.valueOf(titleRes), Integer.valueOf(iconRes));
            return;
        }
        this.enabled = false;
        this.selectedIndex = -1;
        this.tintRes = this.iconRes = AttrRes2.attrGroup4Sub6;
        this.visible = true;
        this.channelType = ShareIconRes.shareIconResId;
        this.count = 0;
        this.hasUrl = false;
        this.actionType = actionType;
        this.titleText = AppUtil.getGlobalApplication().getResources().getString(titleRes);
        this.label = label;
        this.iconRes = iconRes;
    }

    public String getLabel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return this.label;
    }

    public int getIconRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 25);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 25, this);
        }
        return this.iconRes;
    }

    public int getTintRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 26);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 26, this);
        }
        return this.tintRes;
    }

    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        return this.enabled;
    }

    public int getSortIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 19);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 19, this);
        }
        return this.sortIndex;
    }

    /**
     * `channelType` is first set to the default and then replaced by the argument, so the default
     * line has no lasting effect here.
     */
    public ShareMenuItem(int actionType, String label, int titleRes, int iconRes, int channelType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, Integer.valueOf(actionType), label, Integer.valueOf(titleRes), Integer.valueOf(iconRes),
                    Integer.valueOf(channelType));
            return;
        }
        this.enabled = false;
        this.selectedIndex = -1;
        this.tintRes = this.iconRes = AttrRes2.attrGroup4Sub6;
        this.visible = true;
        this.channelType = ShareIconRes.shareIconResId;
        this.count = 0;
        this.hasUrl = false;
        this.actionType = actionType;
        this.titleText = AppUtil.getGlobalApplication().getResources().getString(titleRes);
        this.label = label;
        this.iconRes = iconRes;
        this.channelType = channelType;
    }

    /**
     * Overrides every default that the shorter constructors leave alone: the icon, the channel
     * type and the tint.
     */
    public ShareMenuItem(int actionType, String label, int titleRes, int iconRes, int channelType, int tintRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28920, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Integer.valueOf(actionType), label, Integer.valueOf(titleRes), Integer.valueOf(iconRes),
                    Integer.valueOf(channelType), Integer.valueOf(tintRes));
            return;
        }
        this.enabled = false;
        this.selectedIndex = -1;
        this.tintRes = this.iconRes = AttrRes2.attrGroup4Sub6;
        this.visible = true;
        this.channelType = ShareIconRes.shareIconResId;
        this.count = 0;
        this.hasUrl = false;
        this.actionType = actionType;
        this.titleText = AppUtil.getGlobalApplication().getResources().getString(titleRes);
        this.label = label;
        this.iconRes = iconRes;
        this.channelType = channelType;
        this.tintRes = tintRes;
    }
}
