/*
 * Extends TNBaseModel with a nested Config that bundles a bottom-bar config, a red-packet config,
 * a show flag and a user type. The accessors walk config and its sub-objects with null checks and
 * return false, an empty string or null when a level is missing, so callers need not check the
 * chain themselves. isShowRedPackageDialog logs the relevant fields and then delegates to isShow.
 * Each method may be taken over by a PatchRedirectCenter redirector.
 */
package com.tencent.news.ui.integral.model;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.utils.SLog;

import java.io.Serializable;

public class NewUser extends TNBaseModel {
    private static final long serialVersionUID = -1530154631510172239L;
    public Config config;
    public int taskNewUser;

    public static class BottomBarConfig implements Serializable {
        public String desc;
        public String icon;
        public String lottieNightUrl;
        public String lottieUrl;
        public String title;
        public String total;

        public BottomBarConfig() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34271, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    public static class Config implements Serializable {
        public BottomBarConfig bottomBarConfig;
        /**
         * A string flag; in isShow only the exact value "1" counts as shown.
         */
        public String isShow;
        public RedPacketConfig redEnvelopConfig;
        public String user_type;

        public Config() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34272, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    public static class RedPacketConfig implements Serializable {
        public String amount;
        public String desc;
        public String jumpUrl;
        public String title;
        public String type;

        public RedPacketConfig() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34273, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    public String getKeyDebugStr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34274, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // A missing config or red-packet config is reported with a fixed message instead of
        // formatted fields.
        boolean pluginMissing = this.config == null || this.config.redEnvelopConfig == null;
        if (pluginMissing) {
            return "plugin is null";
        }
        Object[] objArr = new Object[3];
        // ret is inherited and is not declared in this class.
        objArr[0] = Integer.valueOf(this.ret);
        objArr[1] = this.config.isShow;
        // Reports "true" when jumpUrl is null or empty and "false" otherwise; for example ret 0,
        // isShow "1" and a non-empty jumpUrl give "ret=0 isShow=1 jumpUrlIsNull=false".
        objArr[2] = this.config.redEnvelopConfig.jumpUrl != null && !TextUtils.isEmpty(this.config.redEnvelopConfig.jumpUrl) ? "false" : "true";
        return String.format("ret=%s isShow=%s jumpUrlIsNull=%s", objArr);
    }

    public boolean isShowRedPackageDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34274, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Without a red-packet config the dialog is never shown, whatever isShow holds.
        if (this.config == null || this.config.redEnvelopConfig == null) {
            return false;
        }
        SLog.logFormatted("redpackplugin", "isShow=%s jumpUrl=%s ", this.config.isShow, this.config.redEnvelopConfig.jumpUrl);
        // Logging comes first so that the raw flag and URL are recorded even when isShow() then
        // returns false.
        return isShow().booleanValue();
    }

    /**
     * config starts null, so every accessor takes its fallback until config is assigned.
     */
    public NewUser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34274, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getH5Url() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34274, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        if (this.config == null || this.config.redEnvelopConfig == null) {
            // Returns an empty string rather than null when the config chain is missing, but
            // jumpUrl itself may still be null.
            return "";
        }
        return this.config.redEnvelopConfig.jumpUrl;
    }

    public RedPacketConfig getRedPacketConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34274, (short) 5);
        if (redirector != null) {
            return (RedPacketConfig) redirector.redirect((short) 5, this);
        }
        if (this.config == null || this.config.redEnvelopConfig == null) {
            // Returns null when either level is missing, so callers have to check the result.
            return null;
        }
        return this.config.redEnvelopConfig;
    }

    public BottomBarConfig getBottomBarConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34274, (short) 6);
        if (redirector != null) {
            return (BottomBarConfig) redirector.redirect((short) 6, this);
        }
        if (this.config == null || this.config.bottomBarConfig == null) {
            return null;
        }
        return this.config.bottomBarConfig;
    }

    public Boolean isShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34274, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        if (this.config == null || this.config.isShow == null) {
            return Boolean.valueOf(false);
        }
        // Only the exact string "1" gives true; "true", " 1" or "0" all give false.
        return Boolean.valueOf("1".equals(this.config.isShow));
    }

    public String safeGetUserType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34274, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // A missing config or missing user_type gives an empty string.
        return (this.config == null || this.config.user_type == null) ? "" : this.config.user_type;
    }
}
