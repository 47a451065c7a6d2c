/*
 * Decides whether stored version info should trigger an upgrade. needUpgrade combines two tests on
 * the saved record: isUpgradeLimitExpired checks the record's age against a remote day count, and
 * isVersionExpired compares its version number with a newer record. isNewerVersion separately
 * checks that a record is recent and names a version above the running app's startup version code.
 * isForceShowUpgradeDialog reads a debug-only override. As elsewhere, a redirector returned by
 * PatchRedirectCenter takes over the call.
 */
package com.tencent.news.utilshelper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.NewsVersion;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;

public class NewsVersionUpdateUtils {
    public static boolean needUpgrade(NewsVersion savedVersionInfo, NewsVersion newVersionInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35253, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, savedVersionInfo, newVersionInfo);
        }
        // With no saved record there is nothing to compare, so no upgrade is needed. Both helpers
        // below rely on this check, because they read savedVersionInfo without a null test.
        if (savedVersionInfo == null) {
            return false;
        }
        if (isUpgradeLimitExpired(savedVersionInfo)) {
            return true;
        }
        if (isVersionExpired(savedVersionInfo, newVersionInfo)) {
            return true;
        }
        return false;
    }

    /**
     * Expiry window is the remote "news_version_expiration" day count, default 1, times 86400000
     * ms per day. The product is computed in long arithmetic.
     */
    public static boolean isUpgradeLimitExpired(NewsVersion savedVersionInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35253, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, savedVersionInfo);
        }
        // Example with the default of 1 day: a record updated 25 hours ago gives 90,000,000 ms.
        // That is above 86,400,000, so the limit has expired.
        if (System.currentTimeMillis() - savedVersionInfo.getUpdateTime() > RemoteValueConfig.getRemoteInt("news_version_expiration", 1) * 86400000L) {
            LogFacade.warnMessage("NewsVersionUpdate", "upgrade limit");
            return true;
        }
        return false;
    }

    public static boolean isVersionExpired(NewsVersion savedVersionInfo, NewsVersion newVersionInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35253, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, savedVersionInfo, newVersionInfo);
        }
        boolean hasUpdate = false;
        if (newVersionInfo == null) {
            return false;
        }
        int currentVersionInfo = StringUtil.parseIntOrZero(newVersionInfo.getVersion());
        int preVersionInfo = StringUtil.parseIntOrZero(savedVersionInfo.getVersion());
        // This only counts when the new version is above 6000 and the saved one is strictly
        // higher. For example, new 6100 with saved 6200 gives true, while equal numbers, or a new
        // value that parses to 0, give false.
        if (currentVersionInfo > 6000 && preVersionInfo > currentVersionInfo) {
            hasUpdate = true;
        }
        LogFacade.warnMessage("NewsVersionUpdate", "check version expired ret:" + hasUpdate + " cur version = " + currentVersionInfo + ",  sp save version= " + preVersionInfo);
        return hasUpdate;
    }

    public static boolean isNewerVersion(NewsVersion info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35253, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, info);
        }
        if (info == null) {
            return false;
        }
        // An update time of 0 is replaced on the passed object with Long.MAX_VALUE. This makes the
        // elapsed time below negative, so the age check never rejects such a record.
        if (info.getUpdateTime() == 0) {
            info.setupdateTime(Long.MAX_VALUE);
        }
        if (System.currentTimeMillis() - info.getUpdateTime() > RemoteValueConfig.getRemoteInt("upgrade_limit", 2) * 86400000L) {
            LogFacade.warnMessage("NewsVersionUpdate", "Version Info expired. Version Compare!");
            return false;
        }
        try {
            // A null or non-numeric version makes parseInt throw NumberFormatException, which is
            // treated as not newer.
            return Integer.parseInt(info.getVersion()) > AppEnv.getStartupVersionCode();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isForceShowUpgradeDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35253, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6);
        }
        // Returns true only in debug mode when the sp_config flag is set. Because of the
        // short-circuit, release builds never read the preference.
        return AppUtil.isDebugMode() && AppUtil.getSharedPreferences("sp_config", 0).getBoolean("sp_app_upgrade_dialog_force_show", false);
    }
}
