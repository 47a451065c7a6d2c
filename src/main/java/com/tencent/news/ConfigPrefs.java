/*
 * Reads and writes a handful of device and configuration values kept in the "sp_config"
 * SharedPreferences file, opened through AppUtil with mode 0. Every method first asks
 * PatchRedirectCenter for a redirector under 36828 and its own index. When one is returned, the
 * call goes to it and the preferences are not touched. Getters fall back to an empty string, 0 or
 * false when a key was never written. A setter and its getter must use the same key string, for
 * example config_imei in setConfigImei and getConfigImei.
 */
package com.tencent.news;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class ConfigPrefs {

    /**
     * An empty string, not null, comes back when no IMEI was stored, so callers should test for
     * emptiness rather than null.
     */
    public static String getConfigImei() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36828, (short) 3);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 3) : AppUtil.getSharedPreferences("sp_config", 0).getString("config_imei", "");
    }

    /**
     * This class only reads custom_new_user_imei, custom_new_qimei36 and custom_new_createtime;
     * none of its setters writes them, so they read as empty unless something else stores them.
     */
    public static String getCustomNewUserImei() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36828, (short) 14);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 14) : AppUtil.getSharedPreferences("sp_config", 0).getString("custom_new_user_imei", "");
    }

    public static String getCustomNewQimei36() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36828, (short) 16);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 16) : AppUtil.getSharedPreferences("sp_config", 0).getString("custom_new_qimei36", "");
    }

    /**
     * The creation time is kept and returned as a string rather than a number, and is empty when
     * absent.
     */
    public static String getCustomNewCreateTime() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36828, (short) 18);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 18) : AppUtil.getSharedPreferences("sp_config", 0).getString("custom_new_createtime", "");
    }

    public static String getConfigImsi() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36828, (short) 7);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 7) : AppUtil.getSharedPreferences("sp_config", 0).getString("config_imsi", "");
    }

    /**
     * Returns 0 when nothing was stored. With a redirector, its result is cast to Long and
     * unboxed, so it must not return null.
     */
    public static long getPhoneMem() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36828, (short) 13);
        return iPatchRedirector != null ? ((Long) iPatchRedirector.redirect((short) 13)).longValue() : AppUtil.getSharedPreferences("sp_config", 0).getLong("config_phone_mem", 0L);
    }

    /**
     * Defaults to false, so a device counts as special only after true has been stored under
     * key_is_special_device.
     */
    public static boolean isSpecialDevice() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36828, (short) 22);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 22)).booleanValue() : AppUtil.getSharedPreferences("sp_config", 0).getBoolean("key_is_special_device", false);
    }

    /**
     * The key is sp_chrome_version, not a config_ key, and setChromeVersion must write that same
     * string for this read to see it.
     */
    public static int getChromeVersion() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36828, (short) 21);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 21)).intValue() : AppUtil.getSharedPreferences("sp_config", 0).getInt("sp_chrome_version", 0);
    }

    /**
     * Uses commit, which writes to disk on the calling thread, while the other two setters use
     * apply. The boolean that commit returns is ignored here.
     */
    public static void setConfigImei(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36828, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, str);
            return;
        }
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences("sp_config", 0).edit();
        edit.putString("config_imei", str);
        edit.commit();
    }

    public static void setPhoneMem(long j) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36828, (short) 12);
        if (iPatchRedirector != null) {
            // The long is boxed into a one-element Object array, so the redirector receives it as
            // a Long argument.
            iPatchRedirector.redirect((short) 12, new Object[]{Long.valueOf(j)});
            return;
        }
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences("sp_config", 0).edit();
        edit.putLong("config_phone_mem", j);
        // apply updates the in-memory preferences at once, so a following getPhoneMem sees the new
        // value, and writes to disk in the background.
        edit.apply();
    }

    public static void setChromeVersion(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36828, (short) 20);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 20, new Object[]{Integer.valueOf(i)});
            return;
        }
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences("sp_config", 0).edit();
        edit.putInt("sp_chrome_version", i);
        edit.apply();
    }
}
