/*
 * Caches version data in SharedPreferences and classifies the current launch by comparing the
 * stored update version code with AppEnv's startup version code. getVersionUpgradeState holds the
 * logic. isFirstInstallState and isFreshInstallState both reduce to whether it returns 1.
 * checkNewInstall copies that answer into the volatile newInstall flag, which isNewInstall reads,
 * so isNewInstall stays false until checkNewInstall has run. Every method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call to it instead of
 * running the local code.
 */
package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.AppVersionInfo;
import com.tencent.news.log.LogFacade;
import com.tencent.news.shell.ShellConfig;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;

/**
 * 版本相关参数的缓存
 */
public class AppVersionPrefs {
    /**
     * Written only by checkNewInstall on the local path; volatile so readers on other threads see
     * the latest value.
     */
    public static volatile boolean newInstall;//是否是新安装的用户

    public static int getUpdateVersionCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14996, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3)).intValue();
        }
        // Falls back to 1 when nothing is stored, and getVersionUpgradeState maps that to state 1.
        return AppUtil.getSharedPreferences("sp_update_version_code", 0).getInt("sp_update_version_code", 1);
    }

    public static boolean isFirstInstallState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14996, (short) 6);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 6)).booleanValue();
        }
        return getVersionUpgradeState() == 1;
    }

    public static void checkNewInstall() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14996, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            return;
        }
        // A snapshot taken at call time: later writes to the stored code do not change the flag
        // until this is called again.
        newInstall = isFreshInstallState();
        if (newInstall) {
            LogFacade.warnMessage("new_user_leave_", "is new install");
        }
    }

    public static boolean isNewInstall() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14996, (short) 8);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 8)).booleanValue();
        }
        return newInstall;
    }

    public static boolean isFreshInstallState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14996, (short) 5);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 5)).booleanValue();
        }
        return getVersionUpgradeState() == 1;
    }

    public static void setUpdateVersionCode(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14996, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, i);
            return;
        }
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences("sp_update_version_code", 0).edit();
        edit.putInt("sp_update_version_code", i);
        PrefsHelper.applyEditor(edit);
    }

    public static int getVersionUpgradeState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14996, (short) 4);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 4)).intValue();
        }
        // A stored code of 1, including the default when no code was ever saved, returns 1 before
        // any version comparison.
        if (getUpdateVersionCode() == 1) {
            return 1;
        }
        // Example with stored 500: startup 400 enters here and gives 4, and startup 500 gives 0.
        // With startup 600, this branch is skipped and the result is 3 or 2 depending on the
        // feature gate, unless lite_state equals "2", which forces entry here and yields 0.
        if (AppEnv.getStartupVersionCode() <= getUpdateVersionCode() || "2".equalsIgnoreCase(ShellConfig.lite_state)) {
            return AppEnv.getStartupVersionCode() < getUpdateVersionCode() ? 4 : 0;
        } else if (AppVersionInfo.isFeatureGate8()) {
            return 3;
        } else {
            return 2;
        }
    }
}
