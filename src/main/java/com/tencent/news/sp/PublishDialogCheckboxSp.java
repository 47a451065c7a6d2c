/*
 * Saves and reads the checked state of the publish dialog's checkbox for each account, in a
 * preference file whose name ends with the user's uin. getPreferences returns null when the login
 * cookie check fails. Both accessors treat null as having no store: setting does nothing and
 * reading gives false. Each method first defers to a PatchRedirectCenter redirector when one is
 * returned.
 */
package com.tencent.news.sp;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.utils.AppUtil;

/**
 * 发布对话框里的“转为微博”复选框的状态
 *
 */

public class PublishDialogCheckboxSp {

    @Nullable
    public static SharedPreferences getPreferences() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15006, (short) 2);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 2);
        }
        // Returns null before the uin is read when the cookie check fails, so every caller must
        // check for null.
        if (!UserInfoManager.isQqOrWxCookieValid()) {
            return null;
        }
        return AppUtil.getSharedPreferences("PublishDialogCreateWeiboStatus_sp" + UserInfoManager.getUin2(), 0);
    }

    /**
     * 更新复选框的选中状态
     *
     * @param isChecked 是否是选中的
     */
    public static void setCheckboxChecked(boolean isChecked) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15006, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{Boolean.valueOf(isChecked)});
            return;
        }
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return;
        }
        prefs.edit().putBoolean("checkbox_status", isChecked).apply();
    }

    /**
     * 本地维护的复选框的选中状态
     *
     * @return 是否选中
     */
    public static boolean isCheckboxChecked() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15006, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4)).booleanValue();
        }
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return false;
        }
        // False by default, both when nothing was saved and when no file is available.
        return prefs.getBoolean("checkbox_status", false);
    }
}
