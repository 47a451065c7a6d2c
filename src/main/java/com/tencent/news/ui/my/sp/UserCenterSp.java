/*
 * Stores per-key red dot update states for the user center in one shared preferences file. Values
 * are ints kept under the key "reddot_update" followed by the caller's string. Each method first
 * asks PatchRedirectCenter for a redirector; when one is returned, the call goes to it and the
 * local code is skipped.
 */
package com.tencent.news.ui.my.sp;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.AppUtil;

public class UserCenterSp {

    /**
     * Every read and write in this class goes through here, so changing the file name moves all
     * stored red dot states at once.
     */
    public static SharedPreferences getSharedPreferences() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7051, (short) 2);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 2);
        }
        return AppUtil.getSharedPreferences("spUserCenterView", 0);
    }

    /**
     * 取红点的更新状态
     * 未设置时为0
     */
    public static int getRedDotUpdate(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7051, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, (Object) str)).intValue();
        }
        // The key is built by plain concatenation, so a null str reads the key
        // "reddot_updatenull".
        return getSharedPreferences().getInt("reddot_update" + str, 0);
    }

    /**
     * 设置红点的更新状态
     */
    public static void setRedDotUpdate(String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7051, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) str, i);
            return;
        }
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putInt("reddot_update" + str, i);
        PrefsHelper.applyEditor(edit);
    }
}
