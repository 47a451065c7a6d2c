/*
 * Static helpers for device and network state that build on AdCoreSystemUtil. isNetworkAvailable
 * asks the ConnectivityManager and stores the result in the shared networkState field.
 * getNewNetType checks that state first, then maps the base class's network status string to a
 * numeric code string.
 */
package com.tencent.ads.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.tencent.ads.service.AdStore;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;

import java.util.HashMap;

public class SystemUtil extends AdCoreSystemUtil {
    // Last known connectivity: -1 unknown, 0 not connected, 1 connected
    private static int networkState = -1;

    public static final String getDevice() {
        return String.valueOf(AdStore.getInstance().getDevice());
    }

    /**
     * Returns "0" when offline, "1" for wifi, and "2", "3" or "4" for 2g, 3g or 4g. For example, a
     * status of "5g" or any other unmatched string falls through and yields "3".
     */
    public static String getNewNetType(Context context) {
        if (!isNetworkAvailable(context)) {
            return "0";
        }
        String netStatus = AdCoreSystemUtil.getNetStatus(context);
        if ("wifi".equals(netStatus)) {
            return "1";
        }
        if ("2g".equals(netStatus)) {
            return "2";
        }
        if ("3g".equals(netStatus)) {
            return "3";
        }
        if ("4g".equals(netStatus)) {
            return "4";
        }
        // Unrecognised network types are reported as 3G.
        return "3";
    }

    public static HashMap<String, String> getUserMap() {
        return AdCoreSystemUtil.getUserMap();
    }

    /**
     * With a null context or a thrown exception, networkState is left untouched, so the call
     * returns the last cached result. Before any successful check that value is -1, which returns
     * false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
                if (connectivityManager == null) {
                    networkState = 0;
                } else {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                        // A network that is available but not yet CONNECTED (for example, still
                        // connecting) counts as not connected.
                        networkState = activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED ? 1 : 0;
                    } else {
                        networkState = 0;
                    }
                }
            } catch (Exception unused) {
            }
        }
        return networkState == 1;
    }

    /**
     * True only on API level 26 or later.
     */
    public static boolean isStandByPictureInPicture() {
        int sdkInt = Build.VERSION.SDK_INT;
        return sdkInt >= 26;
    }
}
