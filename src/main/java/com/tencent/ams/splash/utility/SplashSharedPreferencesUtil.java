/*
 * Reads and writes a few splash settings, a device level and three date strings, in the
 * SPLASH_AD_MANAGER preferences. The constructor takes a one-time snapshot of all stored values
 * into the static cachedValues. Each getter fills its field from that snapshot on first use and
 * afterwards returns the field. The date put methods write both the preference and the field, so
 * the matching getter returns the new value without looking at the snapshot.
 */
package com.tencent.ams.splash.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.news.utils.sp.DefaultSpHelper;

import java.util.Map;

/**
 * Splash 配置项的本地持久化和统一读取
 */
public class SplashSharedPreferencesUtil {
    /**
     * Creates the single instance lazily. A context passed on later calls is ignored until reset
     * is called.
     */
    public static synchronized SplashSharedPreferencesUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SplashSharedPreferencesUtil(context);
        }
        return instance;
    }

    /**
     * Dropping the instance makes the next getInstance rebuild it and take a fresh snapshot. The
     * static preferences and snapshot stay as they are until then, and are kept if the new context
     * is null.
     */
    public static synchronized void reset() {
        instance = null;
    }

    public int getDeviceLevel() {
        // A value of 0 or less counts as not yet loaded. A missing level, or one stored as
        // something other than an Integer, leaves it at 0.
        if (deviceLevel <= 0) {
            if (cachedValues != null) {
                Object obj = cachedValues.get("device_level");
                if (obj instanceof Integer) {
                    deviceLevel = (int) obj;
                }
            }
        }
        return deviceLevel;
    }

    public void putDeviceLevel(int level) {
        if (preferences != null) {
            // apply writes asynchronously and exists from API 9 (GINGERBREAD); older systems fall
            // back to the blocking commit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                preferences.edit().putInt("device_level", level).apply();
            } else {
                preferences.edit().putInt("device_level", level).commit();
            }
        }
    }

    public String getFirstPlayDate() {
        if (firstPlayDate == null) {
            if (cachedValues != null) {
                Object obj = cachedValues.get("first_play_date");
                if (obj instanceof String) {
                    firstPlayDate = (String) obj;
                }
            }
        }
        return firstPlayDate;
    }

    public void putFirstPlayDate(String dateStr) {
        SLog.d(TAG, "putFirstPlayDate, date: " + dateStr);
        firstPlayDate = dateStr;
        if (preferences != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                preferences.edit().putString("first_play_date", firstPlayDate).apply();
            } else {
                preferences.edit().putString("first_play_date", firstPlayDate).commit();
            }
        }
    }

    public String getLastPlayDate() {
        if (lastPlayDate == null) {
            if (cachedValues != null) {
                Object obj = cachedValues.get("last_play_date");
                if (obj instanceof String) {
                    lastPlayDate = (String) obj;
                }
            }
        }
        return lastPlayDate;
    }

    public void putLastPlayDate(String dateStr) {
        SLog.i(TAG, "putLastPlayDate, date: " + dateStr);
        lastPlayDate = dateStr;
        if (preferences != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                preferences.edit().putString("last_play_date", lastPlayDate).apply();
            } else {
                preferences.edit().putString("last_play_date", lastPlayDate).commit();
            }
        }
    }

    public String getDisableOneshotFirstPlayInHotDate() {
        if (disableOneshotFirstPlayInHotDate == null) {
            if (cachedValues != null) {
                Object obj = cachedValues.get("disable_oneshot_firstplay_in_hot_date");
                if (obj instanceof String) {
                    disableOneshotFirstPlayInHotDate = (String) obj;
                }
            }
        }
        return disableOneshotFirstPlayInHotDate;
    }

    public void putDisableOneshotFirstPlayInHotDate() {
        // Stores today's date as returned by TadUtil.getTodayDate, in whatever format that
        // produces.
        String date = TadUtil.getTodayDate();
        SLog.i(TAG, "putDisableOneshotFirstPlayInHotDate, date: " + date);
        disableOneshotFirstPlayInHotDate = date;
        if (preferences != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                preferences.edit().putString("disable_oneshot_firstplay_in_hot_date",
                        disableOneshotFirstPlayInHotDate).apply();
            } else {
                preferences.edit().putString("disable_oneshot_firstplay_in_hot_date",
                        disableOneshotFirstPlayInHotDate).commit();
            }
        }
    }

    public void removeDisableOneshotFirstPlayInHotDate() {
        SLog.i(TAG, "removeDisableOneshotFirstPlayInHotDate");
        disableOneshotFirstPlayInHotDate = null;
        // The key is also removed from the snapshot, otherwise the getter would see the null field
        // and reload the old date from the snapshot.
        if (cachedValues != null) {
            cachedValues.remove("disable_oneshot_firstplay_in_hot_date");
        }
        if (preferences != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                preferences.edit().remove("disable_oneshot_firstplay_in_hot_date").apply();
            } else {
                preferences.edit().remove("disable_oneshot_firstplay_in_hot_date").commit();
            }
        }
    }

    public int deviceLevel = 0;
    public String firstPlayDate;
    public String lastPlayDate;
    public String disableOneshotFirstPlayInHotDate;
    public static SplashSharedPreferencesUtil instance;
    /**
     * Static and shared by every instance, and filled only when a constructor receives a non-null
     * context and obtains preferences.
     */
    public static Map<String, ?> cachedValues;
    public static SharedPreferences preferences;

    public SplashSharedPreferencesUtil(Context context) {
        // With a null context the statics keep whatever an earlier instance loaded. If that is
        // nothing, getters return their defaults and puts do nothing.
        if (context != null) {
            preferences = DefaultSpHelper.getSharedPreferences(context, "SPLASH_AD_MANAGER", Context.MODE_PRIVATE);
            if (preferences != null) {
                cachedValues = preferences.getAll();
            }
        }
    }

    private static final String TAG = "SplashSharedPreferencesUtil";
}
