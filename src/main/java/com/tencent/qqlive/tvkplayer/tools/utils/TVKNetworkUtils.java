package com.tencent.qqlive.tvkplayer.tools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;

/**
 * Network state as the player sees it.
 */
public class TVKNetworkUtils {

    /**
     * Whether the active network is a mobile (cellular) one: the carrier free-flow parameters
     * (upc) only apply there. False without a context or a connected network.
     */
    public static boolean ᐧ() {
        Context context = TVKCommParams.getApplicationContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
