/*
 * Keeps login state in three SharedPreferences files that the static block opens once. sp_main_acc
 * holds the main account type and the Weixin-logout flag; sp_user_uin holds the uin, free-form
 * user info, the sync time and login flags; sp_user_acc holds the user account. The main account
 * is also cached in the static mainAccount field, which getMainAccount fills lazily and
 * saveMainAccount2 updates together with the stored value. Writes use apply(), so the in-memory
 * preference values change at once and the disk write follows later. Each method defers to a
 * redirector under key 34633 when PatchRedirectCenter returns one.
 */
package com.tencent.news.oauth.shareprefrence;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

public class LoginPreferences {
    private static final String SP_MAIN_ACC = "sp_main_acc";
    private static final String SP_MAIN_ACC_WEIXIN_LOGOUT = "sp_main_acc_weixin_is_logout";
    private static final String SP_QQ_REFRESH_TOKEN_EXPIRED = "sp_qq_refresh_token_expired";
    private static final String SP_USER_ACC = "sp_user_acc";
    private static final String SP_USER_UIN = "sp_user_uin";
    public static SharedPreferences mainAccPrefs;
    /**
     * In-memory copy of the main account. Null means not loaded yet, so getMainAccount reads the
     * preferences on its next call.
     */
    public static String mainAccount;
    public static SharedPreferences userAccPrefs;
    public static SharedPreferences userUinPrefs;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34633, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19);
        } else {
            // Mode 0 is Context.MODE_PRIVATE. Several methods below reopen sp_user_uin by name
            // instead of using userUinPrefs, and both refer to the same file.
            mainAccPrefs = AppUtil.getSharedPreferences(SP_MAIN_ACC, 0);
            userUinPrefs = AppUtil.getSharedPreferences(SP_USER_UIN, 0);
            userAccPrefs = AppUtil.getSharedPreferences(SP_USER_ACC, 0);
            mainAccount = null;
        }
    }

    public static String getMainAccount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34633, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4);
        }
        // Loads only while the cache is null. It uses the stored value if there is one, otherwise
        // the remote default remote_default_main_login, which itself defaults to an empty string.
        // An empty result is cached too, so later calls skip the lookup. If mainAccPrefs is null,
        // the method returns null.
        if (mainAccount == null && mainAccPrefs != null) {
            String remoteString = RemoteValueConfig.getRemoteString("remote_default_main_login", "");
            mainAccount = mainAccPrefs.getString(SP_MAIN_ACC, remoteString);
        }
        return mainAccount;
    }

    public static String getUserInfo(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34633, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, (Object) str);
        }
        // Reads any key from sp_user_uin and returns an empty string for a missing key. Because
        // the uin and the flags share this file, the key "sp_user_uin" returns the saved uin.
        return AppUtil.getSharedPreferences(SP_USER_UIN, 0).getString(str, "");
    }

    public static String getUserUin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34633, (short) 7);
        // Returns an empty string when no uin has been saved.
        return redirector != null ? (String) redirector.redirect((short) 7) : userUinPrefs.getString(SP_USER_UIN, "");
    }

    public static boolean isQqRefreshTokenExpired() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34633, (short) 17);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 17)).booleanValue();
        }
        // Outside debug mode the stored flag is ignored and false is returned, so a stored true
        // takes effect only in debug builds.
        if (!AppUtil.isDebugMode()) {
            return false;
        }
        return AppUtil.getSharedPreferences(SP_USER_UIN, 0).getBoolean(SP_QQ_REFRESH_TOKEN_EXPIRED, false);
    }

    public static boolean isUseWtloginNow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34633, (short) 16);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 16)).booleanValue();
        }
        return AppUtil.getSharedPreferences(SP_USER_UIN, 0).getBoolean("is_use_wtlogin_now", false);
    }

    public static boolean isWeixinLogout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34633, (short) 2);
        // Defaults to true when never written, so a fresh install reads as logged out of Weixin
        // until saveMainAccount2("WX") or setWeiXinLogout2(false) clears the flag.
        return redirector != null ? ((Boolean) redirector.redirect((short) 2)).booleanValue() : mainAccPrefs.getBoolean(SP_MAIN_ACC_WEIXIN_LOGOUT, true);
    }

    public static void updateLastSyncTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34633, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12);
            return;
        }
        // Same file as SP_USER_UIN. It stores wall-clock milliseconds, which getLastSyncTime reads
        // back.
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences("sp_user_uin", 0).edit();
        edit.putLong("last_sync_server", System.currentTimeMillis());
        edit.apply();
    }

    public static void saveMainAccount2(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34633, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) str);
            return;
        }
        // The cache is set before the write, so getMainAccount returns the new value immediately.
        mainAccount = str;
        SharedPreferences.Editor edit = mainAccPrefs.edit();
        // The match ignores case, so "wx" also clears the Weixin-logout flag, in the same edit as
        // the account, so both are saved by one apply().
        if ("WX".equalsIgnoreCase(str)) {
            LogUtil.i("wxlogin_", "saveMainAccount() SP_MAIN_ACC_WEIXIN_LOGOUT=false");
            edit.putBoolean(SP_MAIN_ACC_WEIXIN_LOGOUT, false);
        }
        LogUtil.i("MainAccountHelper", "saveMainAccount: " + str);
        // Under the SharedPreferences contract, a null str removes the key. With the cache also
        // null, the next getMainAccount then returns the remote default.
        edit.putString(SP_MAIN_ACC, str);
        edit.apply();
    }

    public static void saveUserAccount(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34633, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, (Object) str);
        } else {
            userAccPrefs.edit().putString(SP_USER_ACC, str).apply();
        }
    }

    public static void saveUserUin(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34633, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) str);
        } else {
            userUinPrefs.edit().putString(SP_USER_UIN, str).apply();
        }
    }

    public static void setUseWtloginNow(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34633, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, new Object[]{Boolean.valueOf(z)});
            return;
        }
        // The flag that isUseWtloginNow reads back, where false is the default.
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences(SP_USER_UIN, 0).edit();
        edit.putBoolean("is_use_wtlogin_now", z);
        edit.apply();
    }

    public static void saveUserInfo(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34633, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, (Object) str, (Object) str2);
            return;
        }
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences(SP_USER_UIN, 0).edit();
        // Shares the sp_user_uin file, so keys such as last_sync_server or is_use_wtlogin_now
        // would be overwritten by this call.
        edit.putString(str, str2);
        edit.apply();
    }

    public static void setWeiXinLogout2(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34633, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{Boolean.valueOf(z)});
            return;
        }
        LogUtil.i("wxlogin_", "setWeiXinLogout()=" + z);
        // Unlike saveMainAccount2, this leaves the cached mainAccount untouched.
        mainAccPrefs.edit().putBoolean(SP_MAIN_ACC_WEIXIN_LOGOUT, z).apply();
    }

    public static long getLastSyncTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34633, (short) 11);
        // Returns 0 when no sync time has been recorded; otherwise it returns milliseconds since
        // the epoch as written by updateLastSyncTime.
        return redirector != null ? ((Long) redirector.redirect((short) 11)).longValue() : AppUtil.getSharedPreferences(SP_USER_UIN, 0).getLong("last_sync_server", 0L);
    }
}
