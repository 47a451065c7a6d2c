package com.tencent.qqlive.tvkplayer.tools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;

/**
 * The player's view of the device network: the active network's info, asked of the system each
 * time.
 */
public final class NetworkMonitor {

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    /** The active network, or null when there is none or no context is set. */
    public NetworkInfo getNetworkInfo() {
        Context context = TVKCommParams.getApplicationContext();
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
