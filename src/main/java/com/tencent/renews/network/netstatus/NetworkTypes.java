/*
 * Gives static shortcuts to the NetStatusManager singleton's current status and reduces that
 * status to disconnected, wifi or mobile.
 */
package com.tencent.renews.network.netstatus;

public class NetworkTypes {

    public static NetworkStatus getCurrentNetworkState() {
        NetStatusManager monitor = NetStatusManager.getInstance();
        return monitor.getCurrentInfo();
    }

    public static int getCurrentNetworkType() {
        return getNetworkTypeOf(getCurrentNetworkState());
    }

    // 0 = disconnected, 1 = wifi, 2 = mobile
    public static int getNetworkTypeOf(NetworkStatus networkState) {
        // A null state, or a code that is neither wifi nor mobile, stays 0. Unknown mobile (200)
        // still yields 2.
        int networkType = 0;
        if (networkState != null) {
            if (networkState.isWifi()) {
                networkType = 1;
            } else if (networkState.isMobile()) {
                networkType = 2;
            }
        }
        return networkType;
    }
}
