/*
 * Counts events per hour or per day in the sp_frequency_limit preferences and reports whether a
 * cap is reached. A count lives under a caller prefix joined to the current period string, and
 * CountStore also keeps a comma-separated list of those period strings under prefix + "keys" so
 * stale periods can be removed together. increaseCount rewrites the current period's count;
 * isLimitReached compares it with the limit and, when the current period has no count yet, clears
 * the prefix's older entries. Both must get the same unit for one prefix, or they read different
 * keys.
 */
package com.tencent.news.utils.other;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FrequencyLimitUtils {

    public static class CountStore {
        public static SharedPreferences getPreferences() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37337, (short) 6);
            if (iPatchRedirector != null) {
                return (SharedPreferences) iPatchRedirector.redirect((short) 6);
            }
            return AppUtil.getSharedPreferences("sp_frequency_limit", 0);
        }

        /**
         * Prefix and period are joined with no separator; a missing key reads as 0.
         */
        public static int getCount(String str, String str2) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37337, (short) 3);
            if (iPatchRedirector != null) {
                return ((Integer) iPatchRedirector.redirect((short) 3, (Object) str, (Object) str2)).intValue();
            }
            return getPreferences().getInt(str + str2, 0);
        }

        public static void setCount(String str, String str2, int i) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37337, (short) 2);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 2, (Object) str, (Object) str2, i);
                return;
            }
            SharedPreferences.Editor edit = getPreferences().edit();
            edit.putInt(str + str2, i);
            // commit writes synchronously, so a getCount right after sees the new value; the key
            // list is then updated with apply.
            edit.commit();
            recordKey(str, str2);
        }

        // Remembers every period suffix stored under a prefix so they can be cleared together
        public static void recordKey(String str, String str2) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37337, (short) 4);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 4, (Object) str, (Object) str2);
                return;
            }
            String str3 = str + "keys";
            SharedPreferences preferences = getPreferences();
            String string = preferences.getString(str3, "");
            SharedPreferences.Editor edit = preferences.edit();
            // The first period under a prefix starts the list; later ones are appended after a
            // comma unless the list text already contains them.
            if (TextUtils.isEmpty(string)) {
                edit.putString(str3, str2);
                edit.apply();
            } else if (!string.contains(str2)) {
                edit.putString(str3, string + "," + str2);
                edit.apply();
            }
        }

        public static void clearKeys(String str) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37337, (short) 5);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 5, (Object) str);
                return;
            }
            String str2 = str + "keys";
            SharedPreferences preferences = getPreferences();
            String string = preferences.getString(str2, "");
            // Each listed period's count is removed, then the list itself, in one apply; an empty
            // list leaves preferences untouched.
            if (!TextUtils.isEmpty(string)) {
                SharedPreferences.Editor edit = preferences.edit();
                for (String str3 : string.split(",")) {
                    edit.remove(str + str3);
                }
                edit.remove(str2);
                edit.apply();
            }
        }
    }

    public static String getHourKey() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37338, (short) 6);
        // Locale.US keeps the digits and key text the same whatever the device locale.
        return iPatchRedirector == null ? new SimpleDateFormat("yyyy_MM_dd_HH", Locale.US).format(new Date()) : (String) iPatchRedirector.redirect((short) 6);
    }

    public static String getDayKey() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37338, (short) 5);
        return iPatchRedirector == null ? new SimpleDateFormat("yyyy_MM_dd", Locale.US).format(new Date()) : (String) iPatchRedirector.redirect((short) 5);
    }

    /**
     * Unit 1 selects the hour key; 2 and any other value fall back to the day key.
     */
    public static String getPeriodKey(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37338, (short) 7);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 7, (Object) Integer.valueOf(i));
        } else if (i == 1) {
            return getHourKey();
        } else {
            return i == 2 ? getDayKey() : getDayKey();
        }
    }

    public static void increaseCount(String str, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37338, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) str, i);
            return;
        }
        String periodKey = getPeriodKey(i);
        // Example: a stored 2 for the current hour becomes 3; a new hour reads 0, stores 1 and
        // adds that hour to the key list.
        CountStore.setCount(str, periodKey, CountStore.getCount(str, periodKey) + 1);
    }

    public static boolean isLimitReached(String str, int i, int i2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37338, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, (Object) str, (Object) Integer.valueOf(i), (Object) Integer.valueOf(i2))).booleanValue();
        }
        // i is the maximum count and i2 the unit; e.g. with limit 3, a count of 3 returns true and
        // a count of 2 returns false.
        int count = CountStore.getCount(str, getPeriodKey(i2));
        if (count >= i) {
            return true;
        }
        // A count of 0 means nothing was recorded in the current period, so earlier periods'
        // counts and the key list are dropped, keeping the preferences from growing.
        if (count <= 0) {
            CountStore.clearKeys(str);
        }
        return false;
    }

    /**
     * Source-only marker for the unit ints passed to these methods; it keeps no runtime data.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FrequencyUnit {
    }
}
