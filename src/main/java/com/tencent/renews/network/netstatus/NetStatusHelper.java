package com.tencent.renews.network.netstatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.tencent.renews.network.NetSystem;

/**
 * Static shortcuts to the current {@link NetworkStatus}
 */
public class NetStatusHelper {

    public static NetworkStatus getStatusInfo() {
        return NetStatusManager.getInstance().getCurrentInfo();
    }

    public static String getNetworkName() {
        return getStatusInfo().getNetworkTypeName();
    }

    public static boolean isConnected() {
        return getStatusInfo().hasNetwork();
    }

    /** Same as isConnected: whether a network is up. */
    public static boolean isAvailable() {
        return isConnected();
    }

    /**
     * Reports whether a network is connected, optionally re-checking when none is known
     *
     * @param forceCheckNow whether to re-check the status when it reports no connection
     * @return whether a network is connected
     */
    public static boolean isConnectedWithRefresh(boolean forceCheckNow) {
        boolean connected = isConnected();
        if (forceCheckNow && !connected) {
            // Only the case with no known connection triggers a refresh; a connected status is
            // returned without one.
            return refreshAndCheckConnected();
        } else {
            return connected;
        }
    }

    public static boolean isMobile() {
        return getStatusInfo().isMobile();
    }

    public static boolean is2G() {
        return getStatusInfo().is2G();
    }

    public static boolean is3G() {
        return getStatusInfo().is3G();
    }

    public static boolean is4G() {
        return getStatusInfo().is4G();
    }

    public static boolean is5G() {
        return getStatusInfo().is5G();
    }

    public static boolean isWifi() {
        return getStatusInfo().isWifi();
    }

    /**
     * Schedules a status check and reports the currently known connectivity
     *
     * @return whether a network is connected
     */
    public static boolean refreshAndCheckConnected() {
        // The refresh runs asynchronously, so the returned value is still the previous status, not
        // the result of this check.
        NetStatusManager.getInstance().scheduleRefresh();
        return NetStatusManager.getInstance().getCurrentInfo().hasNetwork();
    }

    /**
     * Whether the active network is a mobile network in roaming. False when no network is active
     * or the system cannot tell.
     */
    public static boolean isRoaming() {
        ConnectivityManager cm = connectivityManager();
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isRoaming();
    }

    /**
     * Whether the traffic of the active network goes through a VPN. False when no network is active
     * or the system cannot tell.
     */
    public static boolean isVpn() {
        ConnectivityManager cm = connectivityManager();
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    private static ConnectivityManager connectivityManager() {
        if (NetSystem.getApplication() == null) {
            return null;
        }
        return (ConnectivityManager) NetSystem.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
