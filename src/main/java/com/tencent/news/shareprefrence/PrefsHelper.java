/*
 * Stores and reads app settings as key-value pairs in Android SharedPreferences, one static
 * accessor per setting plus generic typed getters and setters for any key. Every method except
 * getPublishedContent and isBadgerEnabled first asks PatchRedirectCenter for a redirector under
 * class id 35236 and its own short index; when one comes back, the call and its arguments go to it
 * and its result is returned, and otherwise the local body runs. Most keys live in the file
 * sp_config reached through getConfigPrefs. User-scoped strings go to sp_config_user, and
 * remote_config and exp_config go through getLegacyConfigPrefs, all opened via getPrefs. Writes go
 * through apply, directly or via applyEditor, except the two login-expired tip-date setters, which
 * use commit. Saving the last login type also triggers registerAccountListener, which rewrites
 * mediaAccountType from the login service.
 */
package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.oauth.rx.event.LoginKeyApi;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds no fields, so all state is in the preference files; each accessor fetches its
 * SharedPreferences again on every call rather than keeping a handle.
 */
public class PrefsHelper {
    /**
     * Construction does nothing locally; it only passes the new instance to a redirector for index
     * 1 when one exists.
     */
    public PrefsHelper() {
        // The index given to getRedirector is the same one passed to redirect within each method,
        // and each method uses its own index, so a redirector replaces exactly one method.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Reads rdm_upgrade_state from sp_config and yields true when the key has never been written.
     */
    public static boolean isRdmUpgradeState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 90);
        if (redirector != null) {
            // The redirector's Object result is cast and unboxed, so a null result from it would
            // throw NullPointerException here; the same holds for every primitive-returning method
            // below.
            return (Boolean) redirector.redirect((short) 90);
        }
        return getConfigPrefs().getBoolean("rdm_upgrade_state", true);
    }

    /**
     * Derives mediaAccountType from the login service: a non-empty skey plus a platform name from
     * getUinKey compared case-insensitively, with "QQ" stored as "qq", "WX" as "weixin", "PHONE"
     * as "phone", "HUAWEI" as "huawei", and anything else as "". loginKeyApi must be non-null,
     * since it is dereferenced without a check.
     */
    public static Object saveMediaAccountType(final LoginKeyApi loginKeyApi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 228);
        if (redirector != null) {
            return redirector.redirect((short) 228, loginKeyApi);
        }
        // The skey decides first: when it is empty, the type is cleared to "" whatever getUinKey
        // would report.
        if (!StringUtil.isEmpty(loginKeyApi.getSkeyKey())) {
            String platformName = loginKeyApi.getUinKey();
            // Putting the literal first means a null platform name gives false instead of
            // throwing, so null falls through to the empty branch. Example: "wx" skips QQ, matches
            // WX, and stores "weixin".
            if ("QQ".equalsIgnoreCase(platformName)) {
                getConfigPrefs().edit().putString("mediaAccountType", "qq").apply();
            } else if ("WX".equalsIgnoreCase(platformName)) {
                getConfigPrefs().edit().putString("mediaAccountType", "weixin").apply();
            } else if ("PHONE".equalsIgnoreCase(platformName)) {
                getConfigPrefs().edit().putString("mediaAccountType", "phone").apply();
            } else if ("HUAWEI".equalsIgnoreCase(platformName)) {
                getConfigPrefs().edit().putString("mediaAccountType", "huawei").apply();
            } else {
                // An unrecognised platform clears the value instead of leaving an older one, so
                // getMediaAccountType never keeps a type from an earlier login.
                getConfigPrefs().edit().putString("mediaAccountType", "").apply();
            }
        } else {
            getConfigPrefs().edit().putString("mediaAccountType", "").apply();
        }
        // The local path returns null in every case; only a redirector can return something else.
        return null;
    }

    /**
     * Stores an int under silent_download; getSilentDownload yields 0 when absent, and
     * removeSilentDownload deletes the key, so after removal the getter yields 0 again.
     */
    public static void saveSilentDownload(int val) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 44);
        if (redirector != null) {
            // Primitive arguments are boxed into an Object array before they reach the redirector.
            redirector.redirect((short) 44, new Object[]{Integer.valueOf(val)});
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putInt("silent_download", val);
        // apply updates the in-memory map at once and writes the file later, so a getter called
        // right after sees the new value.
        applyEditor(editor);
    }

    public static int getSilentDownload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 45);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 45);
        }
        return getConfigPrefs().getInt("silent_download", 0);
    }

    /**
     * Removing the key differs from saving 0 only in that contains would report it absent;
     * getSilentDownload returns 0 either way.
     */
    public static void removeSilentDownload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38);
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.remove("silent_download");
        applyEditor(editor);
    }

    /**
     * Takes a boxed Boolean, which is passed to the redirector as is; locally booleanValue()
     * throws NullPointerException for null, so callers must pass a non-null value.
     */
    public static void saveHasPushSettingData(Boolean isSave) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, isSave);
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putBoolean("has_push_setting_data", isSave.booleanValue());
        applyEditor(editor);
    }

    public static void saveMarkLineSetting(boolean isSave) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{Boolean.valueOf(isSave)});
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putBoolean("mark_line_setting_data", isSave);
        // Calls apply directly instead of applyEditor; the result is the same here, because edit()
        // gives a non-null editor.
        editor.apply();
    }

    /**
     * Defaults to true, so the setting reads as on until saveMarkLineSetting(false) has been
     * stored.
     */
    public static boolean isMarkLineSettingOn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12);
        }
        return getConfigPrefs().getBoolean("mark_line_setting_data", true);
    }

    /**
     * Records Build.VERSION.SDK_INT of the running system; getOsVerLast returns 0 before the first
     * save, a value no real SDK level has, since levels start at 1.
     */
    public static void saveOsVerLast() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 88);
        if (redirector != null) {
            redirector.redirect((short) 88);
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putInt("KEY_OS_VER_LAST", Build.VERSION.SDK_INT);
        applyEditor(editor);
    }

    public static int getOsVerLast() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 89);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 89);
        }
        return getConfigPrefs().getInt("KEY_OS_VER_LAST", 0);
    }

    /**
     * The log line formats the value with formatDateTimeFromSeconds, so it is logged as seconds;
     * the stored long under updata_time is the argument unchanged.
     */
    public static void saveNextUpdateTime(long nextUpdateTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, new Object[]{Long.valueOf(nextUpdateTime)});
            return;
        }
        LogFacade.warnMessage("NewsVersionUpdate", "setNextUpdateTime：" + DateUtils2.formatDateTimeFromSeconds(nextUpdateTime));
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putLong("updata_time", nextUpdateTime);
        applyEditor(editor);
    }

    /**
     * Returns 0 when no update time was saved, so any positive current time compares as later.
     */
    public static long getNextUpdateTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 34);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 34);
        }
        return getConfigPrefs().getLong("updata_time", 0);
    }

    /**
     * Stores the given report time under last_channellist_report_time;
     * getLastChannelListReportTime reads 0 until this has run.
     */
    public static void saveLastChannelListReportTime(long nextSyncTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, new Object[]{Long.valueOf(nextSyncTime)});
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putLong("last_channellist_report_time", nextSyncTime);
        applyEditor(editor);
    }

    public static long getLastChannelListReportTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 36);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 36);
        }
        return getConfigPrefs().getLong("last_channellist_report_time", 0);
    }

    /**
     * getNewsVersion returns "" until a version is saved here, so an empty result means none was
     * recorded.
     */
    public static void saveNewsVersion(String version) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, version);
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putString("sp_news_version", version);
        applyEditor(editor);
    }

    public static String getNewsVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 43);
        if (redirector != null) {
            return (String) redirector.redirect((short) 43);
        }
        return getConfigPrefs().getString("sp_news_version", "");
    }

    /**
     * Only stores the given count; counting up means reading getAppOpenTimes, adding, and saving
     * again as separate calls.
     */
    public static void saveAppOpenTimes(int val) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 81);
        if (redirector != null) {
            redirector.redirect((short) 81, new Object[]{Integer.valueOf(val)});
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putInt("app_open_times", val);
        applyEditor(editor);
    }

    /**
     * Returns 0 before any save, the same as after saving 0.
     */
    public static int getAppOpenTimes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 80);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 80);
        }
        return getConfigPrefs().getInt("app_open_times", 0);
    }

    /**
     * Int under news_detail_education, read back by getNewsDetailEducation with 0 when absent.
     */
    public static void saveNewsDetailEducation(int val) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 84);
        if (redirector != null) {
            redirector.redirect((short) 84, new Object[]{Integer.valueOf(val)});
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putInt("news_detail_education", val);
        applyEditor(editor);
    }

    public static int getNewsDetailEducation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 85);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 85);
        }
        return getConfigPrefs().getInt("news_detail_education", 0);
    }

    /**
     * Stores the push setting text under push_setting_data in sp_config exactly as given.
     */
    public static void savePushSettingData(String data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, data);
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putString("push_setting_data", data);
        applyEditor(editor);
    }

    /**
     * A one-way flag: this writes only true, so isPersonalizedOpenViewClosed stays true until
     * something else changes the key, for example removeKey("PersonalizedOpenViewClose") or
     * saveBoolean with that key.
     */
    public static void savePersonalizedOpenViewClosed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 213);
        if (redirector != null) {
            redirector.redirect((short) 213);
            return;
        }
        getConfigPrefs().edit().putBoolean("PersonalizedOpenViewClose", true).apply();
    }

    public static boolean isPersonalizedOpenViewClosed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 212);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 212);
        }
        return getConfigPrefs().getBoolean("PersonalizedOpenViewClose", false);
    }

    /**
     * Stores the given time unchanged; getPersonalizedOpenDialogShowTime gives 0 before the first
     * save.
     */
    public static void savePersonalizedOpenDialogShowTime(long timeInMill) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 211);
        if (redirector != null) {
            redirector.redirect((short) 211, new Object[]{Long.valueOf(timeInMill)});
            return;
        }
        getConfigPrefs().edit().putLong("PersonalizedOpenDialogShowTime", timeInMill).apply();
    }

    public static long getPersonalizedOpenDialogShowTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 210);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 210);
        }
        return getConfigPrefs().getLong("PersonalizedOpenDialogShowTime", 0);
    }

    /**
     * Uses getLegacyConfigPrefs, not getConfigPrefs; both open the file named sp_config, so
     * remote_config lives in the same file and only the mode used to open it differs.
     */
    public static void saveRemoteConfig(String data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, data);
            return;
        }
        SharedPreferences.Editor editor = getLegacyConfigPrefs().edit();
        editor.putString("remote_config", data);
        applyEditor(editor);
    }

    /**
     * Reads through the same legacy handle the setter uses and gives "" when nothing was saved.
     */
    public static String getRemoteConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7);
        }
        return getLegacyConfigPrefs().getString("remote_config", "");
    }

    /**
     * Defaults to 1 when absent, unlike most int settings here, which default to 0.
     */
    public static int getReportSwitch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 116);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 116);
        }
        return getConfigPrefs().getInt("sp_report_switch", 1);
    }

    public static void saveReportSwitch(int reportSwitch) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 117);
        if (redirector != null) {
            redirector.redirect((short) 117, new Object[]{Integer.valueOf(reportSwitch)});
            return;
        }
        getConfigPrefs().edit().putInt("sp_report_switch", reportSwitch).apply();
    }

    /**
     * Gives -1.0f when the key is absent, which a caller can tell apart from a stored rate of 0;
     * getReportRate uses the same sentinel.
     */
    public static float getImageReportRate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 120);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 120);
        }
        return getConfigPrefs().getFloat("sp_image_report_rate", -1.0f);
    }

    /**
     * Stores the rate as given, so saving -1.0f makes getImageReportRate look as if no rate had
     * ever been saved.
     */
    public static void saveImageReportRate(float rate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 121);
        if (redirector != null) {
            redirector.redirect((short) 121, new Object[]{Float.valueOf(rate)});
            return;
        }
        getConfigPrefs().edit().putFloat("sp_image_report_rate", rate).apply();
    }

    public static float getReportRate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 118);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 118);
        }
        return getConfigPrefs().getFloat("sp_report_rate", -1.0f);
    }

    public static void saveReportRate(float rate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 119);
        if (redirector != null) {
            redirector.redirect((short) 119, new Object[]{Float.valueOf(rate)});
            return;
        }
        getConfigPrefs().edit().putFloat("sp_report_rate", rate).apply();
    }

    /**
     * Generic float writer for any key in sp_config. A key must be written and read with one type:
     * SharedPreferences throws ClassCastException when, say, getIntByKey reads a key stored by
     * saveFloat.
     */
    public static void saveFloat(String key, float fValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, new Object[]{key, Float.valueOf(fValue)});
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putFloat(key, fValue);
        applyEditor(editor);
    }

    /**
     * Gives -1 for an absent key, matching the sentinel of the rate getters.
     */
    public static float getFloatByKey(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 26);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 26, key);
        }
        return getConfigPrefs().getFloat(key, -1);
    }

    /**
     * Generic int writer into sp_config; getIntByKey or getIntWithDefault read it back.
     */
    public static void saveInt(String key, int iValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, key, iValue);
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putInt(key, iValue);
        applyEditor(editor);
    }

    /**
     * Deletes any key from sp_config, so it can reset any flag stored there. Example: after
     * removeKey("ReadHistory"), isReadHistory returns its default, true, again.
     */
    public static void removeKey(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, key);
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.remove(key);
        applyEditor(editor);
    }

    /**
     * Delegates through the public getIntWithDefault with default 0 instead of reading directly,
     * so when no index-21 redirector exists, a redirector for index 22 still decides the result.
     */
    public static int getIntByKey(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 21);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 21, key);
        }
        return getIntWithDefault(key, 0);
    }

    /**
     * The caller picks the value returned for an absent key; a stored value always wins over it.
     */
    public static int getIntWithDefault(String key, int defaultVal) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 22);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 22, key, defaultVal);
        }
        return getConfigPrefs().getInt(key, defaultVal);
    }

    public static void saveLong(String key, long lValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, key, lValue);
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putLong(key, lValue);
        applyEditor(editor);
    }

    /**
     * Gives 0 for an absent key, so a stored 0 and a missing key look the same.
     */
    public static long getLongByKey(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 29);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 29, key);
        }
        return getConfigPrefs().getLong(key, 0);
    }

    public static void saveBoolean(String key, boolean bValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, key, bValue);
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putBoolean(key, bValue);
        applyEditor(editor);
    }

    /**
     * Unlike the int and long getters, the caller supplies the default, so the same key can be
     * read with different fallbacks at different call sites.
     */
    public static boolean getBooleanByKey(String key, boolean defaultVal) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, key, defaultVal);
        }
        return getConfigPrefs().getBoolean(key, defaultVal);
    }

    /**
     * Generic string writer into sp_config; getConfigString reads it back with "" as the fallback.
     */
    public static void saveString(String key, String sValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, key, sValue);
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putString(key, sValue);
        applyEditor(editor);
    }

    /**
     * Gives "" for an absent key; getTimeLineRecommendUseAnimation builds on this to fall back to
     * "1".
     */
    public static String getConfigString(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, key);
        }
        return getConfigPrefs().getString(key, "");
    }

    /**
     * Reads no preference at all; the value comes straight from SimulateConfig.getPlatformTag.
     */
    public static String getLocalizedTextValue() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 53);
        if (redirector != null) {
            return (String) redirector.redirect((short) 53);
        }
        return SimulateConfig.getPlatformTag();
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. Most accessors here reach sp_config only through this
     * method, so a redirector for index 4 changes which SharedPreferences all of them use at once.
     */
    public static SharedPreferences getConfigPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 4);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 4);
        }
        return getPrefs("sp_config", 0);
    }

    /**
     * User-scoped strings live in their own file, sp_config_user, so getConfigString cannot see
     * them and removeKey cannot delete them.
     */
    public static String getUserConfigString(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 79);
        if (redirector != null) {
            return (String) redirector.redirect((short) 79, key);
        }
        return getPrefs("sp_config_user", 0).getString(key, "");
    }

    /**
     * Writes to sp_config_user, the file getUserConfigString reads, so values saved here never
     * show up in sp_config.
     */
    public static void saveUserConfigString(String key, String sValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 78);
        if (redirector != null) {
            redirector.redirect((short) 78, key, sValue);
            return;
        }
        SharedPreferences.Editor editor = getPrefs("sp_config_user", 0).edit();
        editor.putString(key, sValue);
        applyEditor(editor);
    }

    /**
     * Opens the same file name as getConfigPrefs; in this class only remote_config and exp_config
     * are read and written through it.
     */
    public static SharedPreferences getLegacyConfigPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 5);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 5);
        }
        // mode 4 is Context.MODE_MULTI_PROCESS
        return getPrefs("sp_config", 4);
    }

    /**
     * Every preference file this class touches is opened here, by file name and mode, through
     * AppUtil.getSharedPreferences.
     */
    public static SharedPreferences getPrefs(String name, int mode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 3);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 3, name, mode);
        }
        return AppUtil.getSharedPreferences(name, mode);
    }

    /**
     * Tolerates null: a null editor is skipped instead of throwing. apply reports no result, so a
     * failed disk write is not seen by the caller.
     */
    public static void applyEditor(SharedPreferences.Editor editor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 68);
        if (redirector != null) {
            redirector.redirect((short) 68, editor);
            return;
        }
        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Passes saveMediaAccountType to Services.getMayNull as the callback for LoginKeyApi; whether
     * and when it runs depends on that lookup.
     */
    public static void registerAccountListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 157);
        if (redirector != null) {
            redirector.redirect((short) 157);
            return;
        }
        Services.getMayNull(LoginKeyApi.class, loginKeyApi -> saveMediaAccountType(loginKeyApi));
    }

    /**
     * Saves the login type first and then asks for mediaAccountType to be refreshed, so both
     * settings follow each login change.
     */
    public static void saveLastLoginType(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 156);
        if (redirector != null) {
            redirector.redirect((short) 156, new Object[]{Integer.valueOf(type)});
            return;
        }
        getConfigPrefs().edit().putInt("lastLoginType", type).apply();
        registerAccountListener();
    }

    /**
     * Returns -1 when no login type was saved.
     */
    public static int getLastLoginType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 159);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 159);
        }
        return getConfigPrefs().getInt("lastLoginType", -1);
    }

    /**
     * The content the user has published, kept for the login page's "published" tip; empty when none.
     */
    public static String getPublishedContent() {
        // No redirector check comes first, unlike most methods here, so this always reads
        // sp_config directly.
        return getConfigPrefs().getString("publishedContent", "");
    }

    /**
     * saveMediaAccountType writes only "qq", "weixin", "phone", "huawei" or ""; the result is ""
     * if nothing was written.
     */
    public static String getMediaAccountType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 158);
        if (redirector != null) {
            return (String) redirector.redirect((short) 158);
        }
        return getConfigPrefs().getString("mediaAccountType", "");
    }

    /**
     * Uses commit, which writes to disk on the calling thread and returns whether it worked; that
     * result is discarded here.
     */
    public static void saveQqLoginExpiredTipsDate(String qqLoginExpiredShowTipsDate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 152);
        if (redirector != null) {
            redirector.redirect((short) 152, qqLoginExpiredShowTipsDate);
            return;
        }
        getConfigPrefs().edit().putString("sp_qq_login_expired_tips_date", qqLoginExpiredShowTipsDate).commit();
    }

    /**
     * Returns the saved date string exactly as the caller stored it, or "" when none was saved.
     */
    public static String getQqLoginExpiredTipsDate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 153);
        if (redirector != null) {
            return (String) redirector.redirect((short) 153);
        }
        return getConfigPrefs().getString("sp_qq_login_expired_tips_date", "");
    }

    /**
     * Same as the QQ variant: commit writes synchronously, and the WX date has its own key.
     */
    public static void saveWxLoginExpiredTipsDate(String wxLoginExpiredShowTipsDate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 150);
        if (redirector != null) {
            redirector.redirect((short) 150, wxLoginExpiredShowTipsDate);
            return;
        }
        getConfigPrefs().edit().putString("sp_wx_login_expired_tips_date", wxLoginExpiredShowTipsDate).commit();
    }

    public static String getWxLoginExpiredTipsDate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 151);
        if (redirector != null) {
            return (String) redirector.redirect((short) 151);
        }
        return getConfigPrefs().getString("sp_wx_login_expired_tips_date", "");
    }

    /**
     * Paired with isShowCheckUpdate, which reads true until false has been saved.
     */
    public static void saveShowCheckUpdate(boolean showCheckUpdate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 55);
        if (redirector != null) {
            redirector.redirect((short) 55, new Object[]{Boolean.valueOf(showCheckUpdate)});
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putBoolean("sp_show_check_update", showCheckUpdate);
        applyEditor(editor);
    }

    public static boolean isShowCheckUpdate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 56);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 56);
        }
        return getConfigPrefs().getBoolean("sp_show_check_update", true);
    }

    /**
     * Stores the status under text_description_status as given, with no range check.
     */
    public static void saveTextDescriptionStatus(int status) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 69);
        if (redirector != null) {
            redirector.redirect((short) 69, new Object[]{Integer.valueOf(status)});
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putInt("text_description_status", status);
        applyEditor(editor);
    }

    /**
     * Gives "" when the key is absent.
     */
    public static String getChangeCityWeatherCondition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 195);
        if (redirector != null) {
            return (String) redirector.redirect((short) 195);
        }
        return getConfigPrefs().getString("changeCityWeatherCondition", "");
    }

    /**
     * isBackgroundPlayLive reads true until this has stored false.
     */
    public static void saveBackgroundPlayLive(boolean val) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 221);
        if (redirector != null) {
            redirector.redirect((short) 221, new Object[]{Boolean.valueOf(val)});
            return;
        }
        getConfigPrefs().edit().putBoolean("key_background_play_live", val).apply();
    }

    public static boolean isBackgroundPlayLive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 220);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 220);
        }
        return getConfigPrefs().getBoolean("key_background_play_live", true);
    }

    /**
     * Defaults to true on read, like the background-play setting above.
     */
    public static void saveLiveCloseAutoPip(boolean val) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 225);
        if (redirector != null) {
            redirector.redirect((short) 225, new Object[]{Boolean.valueOf(val)});
            return;
        }
        getConfigPrefs().edit().putBoolean("key_live_close_auto_pip", val).apply();
    }

    public static boolean isLiveCloseAutoPip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 224);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 224);
        }
        return getConfigPrefs().getBoolean("key_live_close_auto_pip", true);
    }

    /**
     * Written through the legacy handle, as remote_config is, so getExpConfig must read it back
     * the same way.
     */
    public static void saveExpConfig(String expConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 201);
        if (redirector != null) {
            redirector.redirect((short) 201, expConfig);
            return;
        }
        SharedPreferences.Editor editor = getLegacyConfigPrefs().edit();
        editor.putString("exp_config", expConfig);
        applyEditor(editor);
    }

    /**
     * Gives "" when no experiment config has been saved.
     */
    public static String getExpConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 202);
        if (redirector != null) {
            return (String) redirector.redirect((short) 202);
        }
        return getLegacyConfigPrefs().getString("exp_config", "");
    }

    /**
     * Appends the id to a comma-separated list unless it is already there; a null id is ignored.
     * Example: stored "a,b" plus "c" becomes "a,b,c", while adding "b" writes nothing. From an
     * empty store the text becomes ",c", since the empty string is joined with a comma.
     */
    public static void addRssDislikeId(String rssDislikeId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 74);
        if (redirector != null) {
            redirector.redirect((short) 74, rssDislikeId);
            return;
        }
        if (rssDislikeId != null) {
            SharedPreferences sharedPreferences = getConfigPrefs();
            String dislikeIds = sharedPreferences.getString("rss_dislike_ids", "");
            // Splitting compares whole elements, so "a" is not taken as present in "ab,c", which a
            // substring search would wrongly report.
            if (!Arrays.asList(dislikeIds.split(",")).contains(rssDislikeId)) {
                String newDislikeIds = dislikeIds + "," + rssDislikeId;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("rss_dislike_ids", newDislikeIds);
                applyEditor(editor);
            }
        }
    }

    /**
     * Adds the uid to the comma-separated chat_tiped_uid list unless it is already present; an
     * existing uid causes no write, and any exception in the body is caught and logged, never
     * rethrown.
     */
    public static void addChatTipedUid(String uid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 72);
        if (redirector != null) {
            redirector.redirect((short) 72, uid);
            return;
        }
        try {
            SharedPreferences sharedPreferences = getConfigPrefs();
            List<String> tipedUids = Arrays.asList(sharedPreferences.getString("chat_tiped_uid", "").split(","));
            if (tipedUids != null) {
                // Arrays.asList returns a fixed-size list whose add throws
                // UnsupportedOperationException, so the elements are copied into an ArrayList
                // before appending.
                ArrayList<String> uids = new ArrayList<>(tipedUids);
                if (uids.size() == 0 || !uids.contains(uid)) {
                    uids.add(uid);
                    String uidString = StringUtil.joinList(uids, ",");
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("chat_tiped_uid", uidString);
                    applyEditor(editor);
                }
            }
        } catch (Exception e) {
            SLog.printStackTrace(e);
        }
    }

    /**
     * Returns the raw comma-separated text as stored, without splitting it.
     */
    public static String getChatTipedUids() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 73);
        if (redirector != null) {
            return (String) redirector.redirect((short) 73);
        }
        return getConfigPrefs().getString("chat_tiped_uid", "");
    }

    /**
     * A null tab name is stored as "", so the saved value is a string in every case.
     */
    public static void saveStartTabName(String tabName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 62);
        if (redirector != null) {
            redirector.redirect((short) 62, tabName);
            return;
        }
        if (tabName == null) {
            tabName = "";
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putString("start_tab_name", tabName);
        applyEditor(editor);
    }

    /**
     * Removes the key so any later read falls back to its default.
     */
    public static void removeSplashPicShowCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 63);
        if (redirector != null) {
            redirector.redirect((short) 63);
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.remove("splash_pic_show_count");
        applyEditor(editor);
    }

    /**
     * isAppStartFlag reads true until something saves false, so a fresh install reports true.
     */
    public static void saveAppStartFlag(boolean isFirstAppStart) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, new Object[]{Boolean.valueOf(isFirstAppStart)});
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putBoolean("app_start_flag", isFirstAppStart);
        applyEditor(editor);
    }

    public static boolean isAppStartFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 57);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 57);
        }
        return getConfigPrefs().getBoolean("app_start_flag", true);
    }

    /**
     * The key is spelled app_start_sucess_flag, and a reader must use that exact spelling to find
     * the value.
     */
    public static void saveAppStartSuccessFlag(boolean flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 65);
        if (redirector != null) {
            redirector.redirect((short) 65, new Object[]{Boolean.valueOf(flag)});
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putBoolean("app_start_sucess_flag", flag);
        applyEditor(editor);
    }

    /**
     * Stores the flag under sp_rss_first_rss_media as given.
     */
    public static void saveRssFirstRssMedia(boolean needShow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 54);
        if (redirector != null) {
            redirector.redirect((short) 54, new Object[]{Boolean.valueOf(needShow)});
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putBoolean("sp_rss_first_rss_media", needShow);
        applyEditor(editor);
    }

    /**
     * Returns the day value saved by saveDetailListWeiboItemTip, or 0 when none was saved.
     */
    public static int getDetailListWeiboItemTip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 206);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 206);
        }
        return getConfigPrefs().getInt("DetailListWeiboItem_tip", 0);
    }

    /**
     * One-way: writes only false, and isDetailListWeiboItemConfirm defaults to true, so the
     * confirm flag reads true until this runs.
     */
    public static void disableDetailListWeiboItemConfirm() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 205);
        if (redirector != null) {
            redirector.redirect((short) 205);
            return;
        }
        getConfigPrefs().edit().putBoolean("DetailListWeiboItem_confirm", false).apply();
    }

    public static boolean isDetailListWeiboItemConfirm() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 204);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 204);
        }
        return getConfigPrefs().getBoolean("DetailListWeiboItem_confirm", true);
    }

    /**
     * Stores dayOfYear unchanged; getDetailListWeiboItemTip reads it back, giving 0 before the
     * first save.
     */
    public static void saveDetailListWeiboItemTip(int dayOfYear) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 207);
        if (redirector != null) {
            redirector.redirect((short) 207, new Object[]{Integer.valueOf(dayOfYear)});
            return;
        }
        getConfigPrefs().edit().putInt("DetailListWeiboItem_tip", dayOfYear).apply();
    }

    /**
     * Defaults to true, so read history counts as on until saveReadHistory(false).
     */
    public static boolean isReadHistory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 208);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 208);
        }
        return getConfigPrefs().getBoolean("ReadHistory", true);
    }

    public static void saveReadHistory(boolean isRead) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 209);
        if (redirector != null) {
            redirector.redirect((short) 209, new Object[]{Boolean.valueOf(isRead)});
            return;
        }
        getConfigPrefs().edit().putBoolean("ReadHistory", isRead).apply();
    }

    /**
     * Null or empty input is ignored, so the earlier badger value stays in place.
     */
    public static void saveBadgerEnable(String iconOn) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 113);
        if (redirector != null) {
            redirector.redirect((short) 113, iconOn);
            return;
        }
        if (!TextUtils.isEmpty(iconOn)) {
            SharedPreferences.Editor editor = getConfigPrefs().edit();
            editor.putString("sp_push_enable_badger", iconOn);
            applyEditor(editor);
        }
    }

    /**
     * The badger setting saved by saveBadgerEnable; "1" (also when nothing was saved) means on.
     */
    public static boolean isBadgerEnabled() {
        // An exact string match: only "1" counts as on, so a stored "true" or "0" reads as off. No
        // redirector is consulted.
        return "1".equals(getConfigPrefs().getString("sp_push_enable_badger", "1"));
    }

    /**
     * Defaults to false, the opposite of most switches here.
     */
    public static boolean isPushNotificationSwitchOn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 111);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 111);
        }
        return getConfigPrefs().getBoolean("sp_push_notification_switch", false);
    }

    /**
     * Gives "" when no old version is stored.
     */
    public static String getOldAppVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 82);
        if (redirector != null) {
            return (String) redirector.redirect((short) 82);
        }
        return getConfigPrefs().getString("old_app_version", "");
    }

    /**
     * The count is stored as given; getVideoSwitchGestureShowNum reads 0 before any save.
     */
    public static void saveVideoSwitchGestureShowNum(int showNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 101);
        if (redirector != null) {
            redirector.redirect((short) 101, new Object[]{Integer.valueOf(showNum)});
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putInt("video_switch_gesture_show_num", showNum);
        applyEditor(editor);
    }

    public static int getVideoSwitchGestureShowNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 100);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 100);
        }
        return getConfigPrefs().getInt("video_switch_gesture_show_num", 0);
    }

    /**
     * getAttentionCheckTime gives 0 until this has stored a time.
     */
    public static void saveAttentionCheckTime(long attentionCheckTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 49);
        if (redirector != null) {
            redirector.redirect((short) 49, new Object[]{Long.valueOf(attentionCheckTime)});
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putLong("sp_attention_check_time", attentionCheckTime);
        applyEditor(editor);
    }

    public static long getAttentionCheckTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 50);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 50);
        }
        return getConfigPrefs().getLong("sp_attention_check_time", 0);
    }

    /**
     * Gives "" when the key is absent.
     */
    public static String getChangeCitySunsetStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 197);
        if (redirector != null) {
            return (String) redirector.redirect((short) 197);
        }
        return getConfigPrefs().getString("changeCitySunsetStatus", "");
    }

    /**
     * The mock type and whether it is enabled live under two separate keys; this returns -1 when
     * unset and does not check isMockUserTypeInDetailPage.
     */
    public static int getMockUserTypeInDetailPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 193);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 193);
        }
        return getConfigPrefs().getInt("mockUserTypeInDetailPage", -1);
    }

    /**
     * Gives false when absent, independent of any value stored for the mock type itself.
     */
    public static boolean isMockUserTypeInDetailPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 199);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 199);
        }
        return getConfigPrefs().getBoolean("isMockUserTypeInDetailPage", false);
    }

    /**
     * Stored as given; getHotPushCheckTime reads 0 before the first save.
     */
    public static void saveHotPushCheckTime(long checkTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, new Object[]{Long.valueOf(checkTime)});
            return;
        }
        SharedPreferences.Editor edit = getConfigPrefs().edit();
        edit.putLong("sp_hot_push_check_time", checkTime);
        applyEditor(edit);
    }

    public static long getHotPushCheckTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 52);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 52);
        }
        return getConfigPrefs().getLong("sp_hot_push_check_time", 0);
    }

    /**
     * One-way: writes only true, so hasShownVideoLikeGuideAnim stays true until the key is removed
     * or overwritten.
     */
    public static void markVideoLikeGuideAnimShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 131);
        if (redirector != null) {
            redirector.redirect((short) 131);
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putBoolean("key_has_show_video_like_guide_anim", true);
        applyEditor(editor);
    }

    public static boolean hasShownVideoLikeGuideAnim() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 130);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 130);
        }
        return getConfigPrefs().getBoolean("key_has_show_video_like_guide_anim", false);
    }

    /**
     * Stores the result under sp_sync_assistant_successed as given.
     */
    public static void saveSyncAssistantSuccessed(boolean successed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 123);
        if (redirector != null) {
            redirector.redirect((short) 123, new Object[]{Boolean.valueOf(successed)});
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putBoolean("sp_sync_assistant_successed", successed);
        applyEditor(editor);
    }

    /**
     * Delegates to saveString, so a redirector for saveString's index also takes part in this
     * write.
     */
    public static void saveTimeLineRecommendUseAnimation(String useAnimation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 126);
        if (redirector != null) {
            redirector.redirect((short) 126, useAnimation);
            return;
        }
        saveString("time_line_recommend_use_animation", useAnimation);
    }

    public static String getTimeLineRecommendUseAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 127);
        if (redirector != null) {
            return (String) redirector.redirect((short) 127);
        }
        // Goes through getConfigString, so an absent key arrives here as "".
        String useAnimation = getConfigString("time_line_recommend_use_animation");
        // Missing or empty values become "1". Example: nothing saved gives "" from
        // getConfigString, and "1" is returned; a saved "0" is returned unchanged.
        if (StringUtil.isEmpty(useAnimation)) {
            useAnimation = "1";
        }
        return useAnimation;
    }

    /**
     * getRssCheckTime reads 0 until this has stored a time.
     */
    public static void saveRssCheckTime(long checkTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, new Object[]{Long.valueOf(checkTime)});
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putLong("sp_rss_check_time", checkTime);
        applyEditor(editor);
    }

    public static long getRssCheckTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 48);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 48);
        }
        return getConfigPrefs().getLong("sp_rss_check_time", 0);
    }

    /**
     * Stored as given; getVideoDanmuState reads 0 when absent.
     */
    public static void saveVideoDanmuState(int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 187);
        if (redirector != null) {
            redirector.redirect((short) 187, new Object[]{Integer.valueOf(state)});
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putInt("video_danmu_state", state);
        applyEditor(editor);
    }

    public static int getVideoDanmuState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 188);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 188);
        }
        return getConfigPrefs().getInt("video_danmu_state", 0);
    }

    /**
     * Stores the device flag under key_is_special_device as given.
     */
    public static void saveSpecialDeviceFlag(boolean isSpecialDevice) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 129);
        if (redirector != null) {
            redirector.redirect((short) 129, new Object[]{Boolean.valueOf(isSpecialDevice)});
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putBoolean("key_is_special_device", isSpecialDevice);
        applyEditor(editor);
    }

    /**
     * Defaults to true when the key is absent.
     */
    public static boolean isVerticalVideoUseMultiPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 145);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 145);
        }
        return getConfigPrefs().getBoolean("vertical_video_use_multi_player", true);
    }

    /**
     * Defaults to false, unlike the vertical-video setting above.
     */
    public static boolean isVideoUseMultiPlayerPool() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 146);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 146);
        }
        return getConfigPrefs().getBoolean("video_use_multi_player_pool", false);
    }

    /**
     * Defaults to false, so nothing is printed unless something has set print_video_info.
     */
    public static boolean isPrintVideoInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 138);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 138);
        }
        return getConfigPrefs().getBoolean("print_video_info", false);
    }

    /**
     * Defaults to true, so preloading counts as on unless false has been stored.
     */
    public static boolean isLocalVideoPreloadSwitchOn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 102);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 102);
        }
        return getConfigPrefs().getBoolean("local_video_preload_switch", true);
    }

    /**
     * Defaults to false when key_enable_news_fold is absent.
     */
    public static boolean isEnableNewsFold() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 137);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 137);
        }
        return getConfigPrefs().getBoolean("key_enable_news_fold", false);
    }

    /**
     * Defaults to false when the key is absent.
     */
    public static boolean isHotspotVideoAutoPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 135);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 135);
        }
        return getConfigPrefs().getBoolean("key_enable_hotspot_video_auto_play", false);
    }

    /**
     * Defaults to false when video_enable_hls is absent.
     */
    public static boolean isVideoEnableHls() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 141);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 141);
        }
        return getConfigPrefs().getBoolean("video_enable_hls", false);
    }

    /**
     * Defaults to false when load_more_debug is absent.
     */
    public static boolean isLoadMoreDebug() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 136);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 136);
        }
        return getConfigPrefs().getBoolean("load_more_debug", false);
    }

    /**
     * isForbidAutoChangeLocalChannel reads false until this stores true.
     */
    public static void saveForbidAutoChangeLocalChannel(boolean forbid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 164);
        if (redirector != null) {
            redirector.redirect((short) 164, new Object[]{Boolean.valueOf(forbid)});
            return;
        }
        getConfigPrefs().edit().putBoolean("forbidAutoChangeLocalChannel", forbid).apply();
    }

    public static boolean isForbidAutoChangeLocalChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 163);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 163);
        }
        return getConfigPrefs().getBoolean("forbidAutoChangeLocalChannel", false);
    }

    /**
     * Writes false instead of removing the key; since isLiteFlag also defaults to false, both give
     * the same read.
     */
    public static void resetLiteFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 182);
        if (redirector != null) {
            redirector.redirect((short) 182);
            return;
        }
        SharedPreferences.Editor editor = getConfigPrefs().edit();
        editor.putBoolean("liteFlag", false);
        applyEditor(editor);
    }

    public static boolean isLiteFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 181);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 181);
        }
        return getConfigPrefs().getBoolean("liteFlag", false);
    }

    /**
     * Defaults to false when sp_list_showdebug is absent.
     */
    public static boolean isListShowDebug() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 91);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 91);
        }
        return getConfigPrefs().getBoolean("sp_list_showdebug", false);
    }

    public static boolean isAddTestDataForList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 128);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 128);
        }
        // Short-circuits: outside debug mode this returns false without reading preferences,
        // whatever the stored flag holds.
        return AppUtil.isDebugMode() && getConfigPrefs().getBoolean("key_add_test_data_for_list", false);
    }

    public static void saveLastLeaveAppTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 139);
        if (redirector != null) {
            redirector.redirect((short) 139);
            return;
        }
        // Stores the current wall-clock time in milliseconds from System.currentTimeMillis, not a
        // value passed in.
        getConfigPrefs().edit().putLong("last_leave_app_time", System.currentTimeMillis()).apply();
    }

    /**
     * Defaults to 1 when absent, so search history counts as on until 0 or another value is saved.
     */
    public static int getEnableSearchHistory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 222);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 222);
        }
        return getConfigPrefs().getInt("key_enable_search_history", 1);
    }

    public static void saveEnableSearchHistory(int value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 223);
        if (redirector != null) {
            redirector.redirect((short) 223, new Object[]{Integer.valueOf(value)});
            return;
        }
        getConfigPrefs().edit().putInt("key_enable_search_history", value).apply();
    }

    public static void saveChannelGoBackgroundTime(String channelId, long time) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 226);
        if (redirector != null) {
            redirector.redirect((short) 226, channelId, time);
            return;
        }
        // The channel id is appended directly to the key prefix. Example: channelId "news" uses
        // the key channel_go_background_timenews, and a null id becomes
        // channel_go_background_timenull through string concatenation.
        getConfigPrefs().edit().putLong("channel_go_background_time" + channelId, time).apply();
    }

    public static long getChannelGoBackgroundTime(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 227);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 227, channelId);
        }
        // Builds the key the same way as the setter, so the same channelId finds the saved time;
        // otherwise it returns 0.
        return getConfigPrefs().getLong("channel_go_background_time" + channelId, 0);
    }

    /**
     * One-way: writes only true, so hasShownDetailHotPushToast stays true once marked.
     */
    public static void markDetailHotPushToastShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 217);
        if (redirector != null) {
            redirector.redirect((short) 217);
            return;
        }
        getConfigPrefs().edit().putBoolean("key_is_detail_hot_push_toast_shown", true).apply();
    }

    public static boolean hasShownDetailHotPushToast() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 216);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 216);
        }
        return getConfigPrefs().getBoolean("key_is_detail_hot_push_toast_shown", false);
    }

    /**
     * Defaults to false when sp_search_dailyhot_test is absent.
     */
    public static boolean isSearchDailyHotTest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35236, (short) 132);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 132);
        }
        return getConfigPrefs().getBoolean("sp_search_dailyhot_test", false);
    }
}
