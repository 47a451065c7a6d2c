/*
 * Exposes one process-wide NetworkStatus through a lazily created singleton. Callers must call
 * init once with a Context before the getters report real data, and isWifi is just a type
 * comparison.
 */
package com.lanvenex.icsdk.common.status;

import android.content.Context;

/*
 * 设备网络状态的单例入口
 * */
public class NetworkStatusManager {

    private static volatile NetworkStatusManager instance;

    /**
     * Double-checked locking on the volatile field creates exactly one instance, even when threads
     * race on first use.
     */
    public static NetworkStatusManager getInstance() {
        if (instance == null) {
            synchronized (NetworkStatusManager.class) {
                if (instance == null) {
                    instance = new NetworkStatusManager();
                }
            }
        }
        return instance;
    }

    private NetworkStatus networkStatus;

    private NetworkStatusManager() {
        networkStatus = new NetworkStatus();
    }

    public void init(Context context) {
        networkStatus.init(context);
    }

    /**
     * Listeners hear connectivity and Bluetooth changes from then on.
     */
    public void addNetStatusListener(NetStatusListener listener) {
        networkStatus.addNetStatusListener(listener);
    }

    public String getIpAddress() {
        return networkStatus.getIpAddress();
    }

    public NetworkType getNetworkType() {
        return networkStatus.getNetworkType();
    }

    public boolean isWifi() {
        return getNetworkType() == NetworkType.WIFI;
    }

}
