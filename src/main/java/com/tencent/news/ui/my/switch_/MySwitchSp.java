/*
 * Persists the letter status per account in a preferences file named "my_switch_sp_config"
 * followed by the encoded uin or openid, so each logged-in account keeps its own value. Neither
 * method touches storage while the main account is unavailable: the setter drops the value and the
 * getter returns "0".
 */
package com.tencent.news.ui.my.switch_;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.utils.AppUtil;

public class MySwitchSp {

    public static void setLetterStatus(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(274, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) str);
        } else if (UserInfoManager.getUserInfo().isMainAvailable()) {
            SharedPreferences.Editor edit = AppUtil.getSharedPreferences("my_switch_sp_config" + UserInfoManager.getEncodedUinOrOpenid(), 0).edit();
            edit.putString("letter_status", str);
            edit.apply();
        }
    }

    public static String getLetterStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(274, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3);
        }
        if (!UserInfoManager.getUserInfo().isMainAvailable()) {
            return "0";
        }
        // "0" is also returned when this account has never stored a status.
        return AppUtil.getSharedPreferences("my_switch_sp_config" + UserInfoManager.getEncodedUinOrOpenid(), 0).getString("letter_status", "0");
    }
}
