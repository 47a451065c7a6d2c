/*
 * Saves and restores a LocationItem and two location flags in the "sp_config_location"
 * preferences. setLocationItem writes latitude and longitude as scaled ints, plus the name, the
 * address and a set time in milliseconds. getLocationItem builds a new LocationItem from the same
 * keys, and getLocationSetTime reads back that time. The Context parameters are only passed on to
 * redirectors; the local bodies reach preferences through AppUtil. Every method defers to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.location.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.utils.AppUtil;

public class LocationPrefs {

    /**
     * Boolean flag keys kept in the same preferences file as the location item; this class reads
     * back only SP_CAN_LOCATION.
     */
    private static final String SP_CAN_LOCATION = "location_item_can_location";

    private static final String SP_TIP_LOCATION = "location_item_tip_location";

    // Coordinates are stored as integers scaled by one million.
    public static void setLocationItem(Context context, LocationItem locationItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34929, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context, locationItem);
            return;
        }
        SharedPreferences preferences = AppUtil.getSharedPreferences("sp_config_location", 0);
        SharedPreferences.Editor editor = preferences.edit();
        // The cast truncates toward zero: a latitude of 39.9042 becomes 39904200, and 116.4074999
        // becomes 116407499, so anything below a millionth of a degree is lost. The full
        // coordinate range fits, since 180 * 1000000 is below Integer.MAX_VALUE.
        editor.putInt("location_item_latitude", (int) (locationItem.getLatitude() * 1000000.0d));
        editor.putInt("location_item_longitude", (int) (locationItem.getLongitude() * 1000000.0d));
        editor.putString("location_item_locationname", locationItem.getLocationname());
        editor.putString("location_item_locationaddress", locationItem.getAddress());
        // The set time is in milliseconds, unlike LocationCityPrefs, which stores seconds.
        editor.putLong("location_item_settime", System.currentTimeMillis());
        editor.apply();
    }

    public static LocationItem getLocationItem(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34929, (short) 4);
        if (redirector != null) {
            return (LocationItem) redirector.redirect((short) 4, context);
        }
        SharedPreferences preferences = AppUtil.getSharedPreferences("sp_config_location", 0);
        // The result is a fresh object and is never null. If nothing was saved, it has coordinates
        // 0.0 and an empty name and address, so an unset item is told apart from one at 0,0 by
        // getLocationSetTime returning 0.
        LocationItem locationItem = new LocationItem();
        // Dividing by 1000000.0 undoes the scaling: 39904200 becomes 39.9042.
        locationItem.setLatitude(preferences.getInt("location_item_latitude", 0) / 1000000.0d);
        locationItem.setLongitude(preferences.getInt("location_item_longitude", 0) / 1000000.0d);
        locationItem.setLocationname(preferences.getString("location_item_locationname", ""));
        locationItem.setAddress(preferences.getString("location_item_locationaddress", ""));
        return locationItem;
    }

    public static Long getLocationSetTime(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34929, (short) 3);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 3, context);
        }
        // Returns 0 until setLocationItem has run once.
        return Long.valueOf(AppUtil.getSharedPreferences("sp_config_location", 0).getLong("location_item_settime", 0L));
    }

    public static void setCanLocation(Context context, boolean canLocation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34929, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, context, canLocation);
            return;
        }
        SharedPreferences.Editor editor = AppUtil.getSharedPreferences("sp_config_location", 0).edit();
        editor.putBoolean(SP_CAN_LOCATION, canLocation);
        editor.apply();
    }

    public static boolean getCanLocation(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34929, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, context);
        }
        // Returns false until setCanLocation has stored a value.
        return AppUtil.getSharedPreferences("sp_config_location", 0).getBoolean(SP_CAN_LOCATION, false);
    }

    public static void setTipLocation(Context context, boolean tipLocation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34929, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, context, tipLocation);
            return;
        }
        SharedPreferences.Editor editor = AppUtil.getSharedPreferences("sp_config_location", 0).edit();
        editor.putBoolean(SP_TIP_LOCATION, tipLocation);
        editor.apply();
    }
}
