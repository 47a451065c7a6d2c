/*
 * Holds the privacy texts and permission texts that come from remote config, as a serializable
 * tree. The root holds a notice for a fresh install and a privacy_setting block. That block holds
 * one item per permission, plus shared fields for the privacy paragraph. The static helpers walk
 * this tree from a root that may be null and fall back to a default, an empty string or null at
 * the first missing level, so callers can pass a root straight from config. Every constructor and
 * helper first asks PatchRedirectCenter for a redirector under its own pair of ids. When one is
 * returned, the call goes to it instead of to the body.
 */
package com.tencent.news.ui.privacy_setting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class NewsPermissionPrivacySetting implements Serializable {
    /**
     * When true, PermissionPrivacyTextHelper.setClickableLink adds no span, so the privacy phrase
     * stays plain text.
     */
    public boolean mNotSetSpan;
    private static final long serialVersionUID = 3332658678681402798L;
    /**
     * Texts for the notice shown on a fresh install, read by getNewInstalledContent and
     * getNewInstalledConfirm.
     */
    public PermissionDescForNewInstalled permission_desc_for_new_install;

    /**
     * Per-permission items and the common privacy text; every item getter treats a null value here
     * as "no item".
     */
    public PrivacySetting privacy_setting;

    public NewsPermissionPrivacySetting() {
        // A returned redirector receives the new instance, and the assignment below is skipped;
        // the field then keeps Java's default of false.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35252, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        mNotSetSpan = false;
    }

    public static String getNewInstalledContent(NewsPermissionPrivacySetting remoteSetting, String defaultText) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35252, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, remoteSetting, defaultText);
        }
        // The default is replaced only when both the root and its install notice exist, so a
        // notice that is present but has a null content yields null, not defaultText.
        String newInstalledContent = defaultText;
        if (remoteSetting != null && remoteSetting.permission_desc_for_new_install != null) {
            newInstalledContent = remoteSetting.permission_desc_for_new_install.content;
        }
        return newInstalledContent;
    }

    /**
     * 新安装时权限说明的确认按钮文案
     */
    public static String getNewInstalledConfirm(NewsPermissionPrivacySetting remoteSetting) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35252, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, remoteSetting);
        }
        // Built-in confirm label, used when the root or its install notice is missing; a notice
        // that is present but has a null confirm returns null.
        String newInstalledConfirm = "我知道了";
        if (remoteSetting != null && remoteSetting.permission_desc_for_new_install != null) {
            newInstalledConfirm = remoteSetting.permission_desc_for_new_install.confirm;
        }
        return newInstalledConfirm;
    }

    /**
     * 获取麦克风设置项
     */
    public static PrivacySettingItem getMicrophone(NewsPermissionPrivacySetting remoteSetting) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35252, (short) 10);
        if (redirector != null) {
            return (PrivacySettingItem) redirector.redirect((short) 10, remoteSetting);
        }
        // Every item getter has this shape: a null root, a null privacy_setting or a null item
        // each give null, so callers must handle a null item, for example by passing it to
        // getTitleForPermission, which copes with null.
        if (remoteSetting != null && remoteSetting.privacy_setting != null && remoteSetting.privacy_setting.microphone != null) {
            return remoteSetting.privacy_setting.microphone;
        }
        return null;
    }

    /**
     * 获取定位设置项
     */
    public static PrivacySettingItem getLocation(NewsPermissionPrivacySetting remoteSetting) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35252, (short) 11);
        if (redirector != null) {
            return (PrivacySettingItem) redirector.redirect((short) 11, remoteSetting);
        }
        if (remoteSetting != null && remoteSetting.privacy_setting != null && remoteSetting.privacy_setting.location != null) {
            return remoteSetting.privacy_setting.location;
        }
        return null;
    }

    /**
     * 获取日历设置项
     */
    public static PrivacySettingItem getCalendar(NewsPermissionPrivacySetting remoteSetting) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35252, (short) 12);
        if (redirector != null) {
            return (PrivacySettingItem) redirector.redirect((short) 12, remoteSetting);
        }
        if (remoteSetting != null && remoteSetting.privacy_setting != null && remoteSetting.privacy_setting.calendar != null) {
            return remoteSetting.privacy_setting.calendar;
        }
        return null;
    }

    /**
     * 获取相机设置项
     */
    public static PrivacySettingItem getCamera(NewsPermissionPrivacySetting remoteSetting) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35252, (short) 8);
        if (redirector != null) {
            return (PrivacySettingItem) redirector.redirect((short) 8, remoteSetting);
        }
        if (remoteSetting != null && remoteSetting.privacy_setting != null && remoteSetting.privacy_setting.camera != null) {
            return remoteSetting.privacy_setting.camera;
        }
        return null;
    }

    /**
     * 获取存储权限设置项
     */
    public static PrivacySettingItem getStorage(NewsPermissionPrivacySetting remoteSetting) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35252, (short) 9);
        if (redirector != null) {
            return (PrivacySettingItem) redirector.redirect((short) 9, remoteSetting);
        }
        if (remoteSetting != null && remoteSetting.privacy_setting != null && remoteSetting.privacy_setting.storage != null) {
            return remoteSetting.privacy_setting.storage;
        }
        return null;
    }

    /**
     * 获取手机设置项
     */
    public static PrivacySettingItem getPhone(NewsPermissionPrivacySetting remoteSetting) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35252, (short) 7);
        if (redirector != null) {
            return (PrivacySettingItem) redirector.redirect((short) 7, remoteSetting);
        }
        if (remoteSetting != null && remoteSetting.privacy_setting != null && remoteSetting.privacy_setting.phone != null) {
            return remoteSetting.privacy_setting.phone;
        }
        return null;
    }

    /**
     * titleForPermission，权限设置项标题，为空时返回空串
     */
    public static String getTitleForPermission(PrivacySettingItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35252, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, item);
        }
        // A null item, a null title and an empty title all fall through to the empty string, so
        // PermissionPrivacyDetailActivity's title then shows only its fixed prefix.
        if (item != null && !StringUtil.isEmpty(item.title)) {
            return item.title;
        }
        return "";
    }

    /**
     * contentForPermission，权限设置项正文，为空时返回空串
     */
    public static String getContentForPermission(PrivacySettingItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35252, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, item);
        }
        // Same fallback as the title; the detail activity puts this text first, ahead of the blank
        // line and the privacy paragraph.
        if (item != null && !StringUtil.isEmpty(item.content)) {
            return item.content;
        }
        return "";
    }

    /**
     * descForPermission，权限设置项描述，为空时返回默认文案
     */
    public static String getDescForPermission(PrivacySettingItem item, String defaultDescForPermission) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35252, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, item, defaultDescForPermission);
        }
        // Unlike title and content, an empty desc falls back to the caller's default rather than
        // to the empty string, so a null default gives null.
        if (item != null && !StringUtil.isEmpty(item.desc)) {
            return item.desc;
        }
        return defaultDescForPermission;
    }

    /**
     * Texts for one permission, each read through the matching get...ForPermission helper; it is
     * Serializable, which lets PermissionPrivacyDetailActivity receive it as the PRIVACY_SETTING
     * intent extra.
     */
    public static class PrivacySettingItem implements Serializable {
        private static final long serialVersionUID = -7472684754740064140L;
        public String content;
        public String desc;
        public String title;

        public PrivacySettingItem() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35251, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    /**
     * Confirm label and content for the notice shown on a fresh install.
     */
    public static class PermissionDescForNewInstalled implements Serializable {
        private static final long serialVersionUID = -3243787208387396801L;
        public String confirm;
        public String content;

        public PermissionDescForNewInstalled() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35249, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    public static class PrivacySetting implements Serializable {
        private static final long serialVersionUID = -1522875931702204957L;
        public PrivacySettingItem calendar;

        public PrivacySettingItem camera;

        /**
         * The full privacy paragraph; buildPrivacyText returns an empty string when it is empty.
         */
        public String common;

        public PrivacySettingItem location;

        public PrivacySettingItem microphone;

        public PrivacySettingItem phone;

        /**
         * The phrase inside common that becomes a link at every place it occurs.
         */
        public String privacy_desc;

        /**
         * Link target for that phrase; when it is empty, PermissionPrivacyTextHelper.getPrivacyUrl
         * supplies one at tap time.
         */
        public String privacy_url;

        public PrivacySettingItem storage;

        public PrivacySetting() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35250, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }
}
