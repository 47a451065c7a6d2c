/*
 * Stores one JSON record per click id in a private SharedPreferences file named effect_click_info
 * and keeps a click counter inside each record. The preferences are opened once, in the
 * constructor, and only if AdCoreUtils.CONTEXT is set. If it was null when getInstance first ran,
 * every read returns null or 1 and every write is skipped for the life of the singleton.
 * updateClickCount reads a record through getClickInfo, increments the counter and writes it back
 * through saveClickInfo.
 */
package com.tencent.ams.splash.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.news.utils.sp.DefaultSpHelper;

import org.json.JSONObject;

public class EffectClickInfoUtil {
    /**
     * Static, yet assigned by the constructor, so every instance shares the last opened
     * preferences.
     */
    public static SharedPreferences sharedPreferences = null;
    public static EffectClickInfoUtil instance = null;

    public EffectClickInfoUtil() {
        if (AdCoreUtils.CONTEXT != null) {
            sharedPreferences = DefaultSpHelper.getSharedPreferences(
                    AdCoreUtils.CONTEXT, "effect_click_info", Context.MODE_PRIVATE);
        }
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized EffectClickInfoUtil getInstance() {
        if (instance == null) {
            instance = new EffectClickInfoUtil();
        }
        return instance;
    }

    /**
     * Removes every record in the file; apply writes the change asynchronously.
     */
    public void clear2() {
        if (sharedPreferences != null) {
            SLog.i("EffectClickInfoSharedPreferencesUtil", "clear");
            sharedPreferences.edit().clear().apply();
        }
    }

    /**
     * Returns 1 for an empty id, a missing or unparsable record, or a record without click_count.
     * It never writes.
     */
    public int getClickCount(String clickId) {
        int count = 1;
        if (TextUtils.isEmpty(clickId)) {
            return count;
        }

        JSONObject dataJo = getClickInfo(clickId);
        if (dataJo != null) {
            count = dataJo.optInt("click_count", 1);
        }
        SLog.i("EffectClickInfoSharedPreferencesUtil", "getClickCount clickId: " + clickId + ", clickCount: " + count);
        return count;
    }

    /**
     * A missing record counts as 1 before the increment, so the first update stores and returns 2,
     * and a stored 3 becomes 4. If put throws, the error is logged and the incremented count is
     * still returned, though it may not have been saved.
     */
    public int updateClickCount(String clickId) {
        int count = 1;
        if (TextUtils.isEmpty(clickId)) {
            return count;
        }

        JSONObject dataJo = getClickInfo(clickId);
        try {
            // click count
            if (dataJo != null) {
                count = dataJo.optInt("click_count", 1);
            } else {
                dataJo = new JSONObject();
            }
            count++;
            dataJo.put("click_count", count);
            saveClickInfo(clickId, dataJo);
        } catch (Exception e) {
            SLog.e("EffectClickInfoSharedPreferencesUtil", "updateClickCount error.", e);
        }
        SLog.i("EffectClickInfoSharedPreferencesUtil", "updateClickCount clickId: " + clickId + ", new clickCount: " + count);
        return count;
    }

    public JSONObject getClickInfo(String clickId) {
        if (sharedPreferences == null || TextUtils.isEmpty(clickId)) {
            return null;
        }

        // The stored value is JSON text; a parse failure is logged and treated as no record.
        String dataStr = sharedPreferences.getString(clickId, null);
        if (TextUtils.isEmpty(dataStr)) {
            return null;
        }

        try {
            return new JSONObject(dataStr);
        } catch (Throwable th) {
            SLog.e("EffectClickInfoSharedPreferencesUtil", "getClickInfo error.", th);
            return null;
        }
    }

    public void saveClickInfo(String clickId, JSONObject dataJo) {
        if (sharedPreferences == null || TextUtils.isEmpty(clickId) || dataJo == null) {
            return;
        }
        // apply writes asynchronously; commit is used only below API level 9, where apply does not
        // exist.
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString(clickId, dataJo.toString()).apply();
        } else {
            sharedPreferences.edit().putString(clickId, dataJo.toString()).commit();
        }
    }

    public void removeClickInfo(String clickId) {
        if (sharedPreferences == null || TextUtils.isEmpty(clickId)) {
            return;
        }
        SLog.i("EffectClickInfoSharedPreferencesUtil", "rmClickInfoByLocalClickId: " + clickId);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().remove(clickId).apply();
        } else {
            sharedPreferences.edit().remove(clickId).commit();
        }

    }
}
