package com.tencent.highway.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Network;

/**
 * The device's networks as the reports count them: a flag per kind of network that is up.
 */
public final class ReportStatistics {

    public static final long FLAG_WIFI = 1L;
    public static final long FLAG_MOBILE = 1L << 1;
    public static final long FLAG_ETHERNET = 1L << 2;
    public static final long FLAG_OTHER = 1L << 3;

    private static volatile ReportStatistics instance;

    private volatile long networkFlags;

    private ReportStatistics() {
    }

    public static ReportStatistics getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportStatistics.class) {
                if (instance == null) {
                    instance = new ReportStatistics();
                    instance.update(context);
                }
            }
        }
        return instance;
    }

    /** Reads again which networks are up. */
    public void update(Context context) {
        long flags = 0;
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    flags |= FLAG_WIFI;
                } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    flags |= FLAG_MOBILE;
                } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    flags |= FLAG_ETHERNET;
                } else {
                    flags |= FLAG_OTHER;
                }
            }
        }
        networkFlags = flags;
    }

    /** The flags of the networks that were up at the last update; 0 when none. */
    public long getNetworkFlags() {
        return networkFlags;
    }
}
