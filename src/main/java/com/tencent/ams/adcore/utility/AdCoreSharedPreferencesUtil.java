package com.tencent.ams.adcore.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.news.utils.sp.DefaultSpHelper;

/**
 * The ad core's own preferences: the version and the update time of the ad config (YG) package
 * last written.
 */
public class AdCoreSharedPreferencesUtil {

    private static final String SP_NAME = "com.tencent.ams.adcore.sp";
    private static final String KEY_YG_VERSION = "yg_version";
    private static final String KEY_YG_LAST_UPDATE_TIME = "yg_last_update_time";

    private static volatile AdCoreSharedPreferencesUtil sInstance;

    private final SharedPreferences sp;

    private AdCoreSharedPreferencesUtil(Context context) {
        sp = context == null ? null : DefaultSpHelper.getSharedPreferences(context, SP_NAME, Context.MODE_PRIVATE);
    }

    public static AdCoreSharedPreferencesUtil getInstance(Context context) {
        if (sInstance == null || sInstance.sp == null) {
            synchronized (AdCoreSharedPreferencesUtil.class) {
                if (sInstance == null || sInstance.sp == null) {
                    sInstance = new AdCoreSharedPreferencesUtil(
                            context == null ? null : context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public String getYGVersion() {
        return sp == null ? null : sp.getString(KEY_YG_VERSION, null);
    }

    public void putYGVersion(String version) {
        if (sp != null) {
            sp.edit().putString(KEY_YG_VERSION, version).apply();
        }
    }

    public long getYGLastUpdateTime() {
        return sp == null ? 0L : sp.getLong(KEY_YG_LAST_UPDATE_TIME, 0L);
    }

    public void putYGLastUpdateTime(long time) {
        if (sp != null) {
            sp.edit().putLong(KEY_YG_LAST_UPDATE_TIME, time).apply();
        }
    }
}
