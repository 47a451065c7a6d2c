/*
 * Persists the detected city and the last channel city as encoded strings in the "sp_location"
 * preferences, along with a locating timestamp and a failure flag. Each method first asks
 * PatchRedirectCenter for a redirector; if it gets one, it hands the call over and skips its own
 * body. Both city setters also refresh the locating time, so saving either city moves the
 * timestamp. The getters decode what the setters wrote and return null when decoding throws.
 */
package com.tencent.news.location.shareprefrence;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.location.model.location.City;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.file.FileUtil2;

public class LocationCityPrefs {

    /**
     * Keys inside sp_location. The two city keys hold FileUtil2-encoded objects, the time key
     * holds seconds, and the failed key holds a boolean.
     */
    private static final String KEY_LOCATION_CITY = "location_city";
    private static final String KEY_LAST_CHANNEL_CITY = "last_channel_city";
    private static final String KEY_LAST_LOCATING_TIME = "last_locating_time";
    private static final String KEY_LAST_LOCATING_FAILED = "last_locating_failed";

    public static SharedPreferences getLocationPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34928, (short) 3);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 3);
        }
        return AppUtil.getSharedPreferences("sp_location", 0);
    }

    // Stores the locating time in seconds.
    public static void setLocatingTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34928, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            return;
        }
        // Integer division truncates the milliseconds, so 12345 ms is stored as 12.
        getLocationPrefs().edit().putLong(KEY_LAST_LOCATING_TIME, System.currentTimeMillis() / 1000).apply();
    }

    public static void setLocatingFailed(boolean failed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34928, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{Boolean.valueOf(failed)});
            return;
        }
        getLocationPrefs().edit().putBoolean(KEY_LAST_LOCATING_FAILED, failed).apply();
    }

    public static void setCity(Object city) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34928, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, city);
            return;
        }
        try {
            // If encoding throws, nothing is applied and setLocatingTime is not reached, so the
            // stored city and time stay as they were; the exception is swallowed.
            getLocationPrefs().edit().putString(KEY_LOCATION_CITY, FileUtil2.encodeObject(city)).apply();
            setLocatingTime();
        } catch (Exception e) {
        }
    }

    public static City getCity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34928, (short) 5);
        if (redirector != null) {
            return (City) redirector.redirect((short) 5);
        }
        try {
            // With no stored city, the empty default goes to decodeObject. Any exception there, or
            // a ClassCastException from a non-City object, makes this return null.
            return (City) FileUtil2.decodeObject(getLocationPrefs().getString(KEY_LOCATION_CITY, ""));
        } catch (Exception e) {
            return null;
        }
    }

    public static void setLastChannelCity(Object city) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34928, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, city);
            return;
        }
        try {
            // Same flow as setCity but under last_channel_city. Saving it also updates the shared
            // locating time.
            getLocationPrefs().edit().putString(KEY_LAST_CHANNEL_CITY, FileUtil2.encodeObject(city)).apply();
            setLocatingTime();
        } catch (Exception e) {
        }
    }

    public static City getLastChannelCity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34928, (short) 7);
        if (redirector != null) {
            return (City) redirector.redirect((short) 7);
        }
        try {
            // Reads back only what setLastChannelCity stored; a decoding failure yields null, as
            // in getCity.
            return (City) FileUtil2.decodeObject(getLocationPrefs().getString(KEY_LAST_CHANNEL_CITY, ""));
        } catch (Exception e) {
            return null;
        }
    }
}
