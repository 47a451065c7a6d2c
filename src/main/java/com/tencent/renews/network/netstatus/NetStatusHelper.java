package com.tencent.renews.network.netstatus;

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
     * Whether the active network is wifi: every caller asks it so (the free network on which gifs
     * play, images prefetch and downloads start, the "WIFI" timeout entry).
     */
    public static boolean isRoaming() {
        return isWifi();
    }

    /**
     * Whether the active network is 4G: its callers ask it so (the "4G" timeout entry, image
     * prefetch on a fast network).
     */
    public static boolean isVpn() {
        return is4G();
    }
}
