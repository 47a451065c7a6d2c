/*
 * Keeps app-init values in the "SpAppInitConfig" preference file: a last launch date, arbitrary
 * int keys and a JSON device list whose parsed form is cached in a static field. saveDeviceList
 * writes the JSON and replaces the cache only for non-empty input. getDeviceList serves the cache,
 * or parses the stored JSON once and falls back to an empty list. Every write goes through
 * applyEditor, and every method and the static initializer defer to a patch redirector when one
 * exists.
 */
package com.tencent.news.utils.status;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveBlackDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class ImmersiveBlackConfig {
    /**
     * This is the preference key for the device list JSON. It is assigned only on the
     * non-redirected static path.
     */
    public static String immersiveListKey;
    /**
     * saveDeviceList and getDeviceList share this parsed list, and null means it is not loaded
     * yet. After getDeviceList has run once, it is never null again.
     */
    public static List<ImmersiveBlackDeviceInfo> deviceListCache;

    static {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37080, (short) 12);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 12);
        } else {
            immersiveListKey = "immersive_black_device_list";
            deviceListCache = null;
        }
    }

    public static void setLastLaunchDate(int date) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37080, (short) 3);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 3, new Object[]{Integer.valueOf(date)});
            return;
        }
        SharedPreferences sp = AppUtil.getSharedPreferences("SpAppInitConfig", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("last_launch_date", date);
        applyEditor(editor);
    }

    public static int getLastLaunchDate() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37080, (short) 4);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 4)).intValue();
        }
        SharedPreferences sp = AppUtil.getSharedPreferences("SpAppInitConfig", 0);
        // This returns 0 when no date has been saved.
        return sp.getInt("last_launch_date", 0);
    }

    public static void saveDeviceList(String jsonList, List<ImmersiveBlackDeviceInfo> parseResult) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37080, (short) 5);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 5, new Object[]{jsonList, parseResult});
            return;
        }
        // Null or empty JSON, or a null or empty parse result, is ignored and leaves both the
        // cache and the stored value as they were. The cache takes parseResult while the file
        // keeps jsonList, so callers must pass matching pairs.
        if (jsonList != null && jsonList.length() > 0 && parseResult != null && parseResult.size() > 0) {
            deviceListCache = parseResult;
            SharedPreferences sp = AppUtil.getSharedPreferences("SpAppInitConfig", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(immersiveListKey, jsonList);
            applyEditor(editor);
        }
    }

    public static List<ImmersiveBlackDeviceInfo> getDeviceList() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37080, (short) 6);
        if (patchRedirector != null) {
            return (List) patchRedirector.redirect((short) 6);
        }
        // Once loaded, the cache serves every read, so later changes made directly to the
        // preference file are not seen.
        if (deviceListCache != null) {
            return deviceListCache;
        }
        SharedPreferences sp = AppUtil.getSharedPreferences("SpAppInitConfig", 0);
        // A missing key gives "", for which Gson returns null, and that case falls through to the
        // empty-list fallback below.
        String result = sp.getString(immersiveListKey, "");
        try {
            // The anonymous TypeToken subclass keeps the generic element type so Gson builds
            // ImmersiveBlackDeviceInfo items. Any parse exception is swallowed and leaves the
            // cache null.
            deviceListCache = (List) new Gson().fromJson(result, new TypeToken<List<ImmersiveBlackDeviceInfo>>() {
                {
                    IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37079, (short) 1);
                    if (patchRedirector != null) {
                        patchRedirector.redirect((short) 1, new Object[]{this});
                    }
                }
            }.getType());
        } catch (Exception e) {
        }
        // The empty list is cached too, so a missing or broken value is not parsed again on later
        // calls.
        if (deviceListCache == null) {
            deviceListCache = new ArrayList();
        }
        return deviceListCache;
    }

    public static int getIntValue(String key) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37080, (short) 8);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 8, new Object[]{key})).intValue();
        }
        // This returns 0 when the key is absent.
        return getIntOrDefault(key, 0);
    }

    public static int getIntOrDefault(String key, int defValue) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37080, (short) 9);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 9, new Object[]{key, Integer.valueOf(defValue)})).intValue();
        }
        SharedPreferences preferences = AppUtil.getSharedPreferences("SpAppInitConfig", 0);
        return preferences.getInt(key, defValue);
    }

    public static void putIntValue(String key, int value) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37080, (short) 7);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 7, new Object[]{key, Integer.valueOf(value)});
            return;
        }
        SharedPreferences sp = AppUtil.getSharedPreferences("SpAppInitConfig", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        applyEditor(editor);
    }

    /**
     * A null editor is ignored. apply() queues the write asynchronously instead of blocking like
     * commit().
     */
    public static void applyEditor(SharedPreferences.Editor editor) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37080, (short) 2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 2, new Object[]{editor});
        } else if (editor != null) {
            editor.apply();
        }
    }
}
