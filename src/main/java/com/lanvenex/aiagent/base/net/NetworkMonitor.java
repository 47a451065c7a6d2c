/*
 * Process-wide holder of network state. The singleton captures the active NetworkInfo when it is
 * created and maps it to a type string through NetworkTypes. Reads of networkInfo for isConnected
 * go through a lock. Listeners are kept in a list that rejects duplicates.
 */
package com.lanvenex.aiagent.base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.lanvenex.aiagent.base.utils.DebugFlags;
import com.tencent.news.startup.hook.PrivacyMethodHookHelperForSystem;

import java.util.ArrayList;

public class NetworkMonitor {

    public static interface NetworkListener {

    }

    static {
        boolean debug = DebugFlags.debugEnabled;
    }

    /**
     * Guards reads of networkInfo in isConnected; the listener list is synchronised on itself
     * instead.
     */
    public final Object lock = new Object();

    public Context context;
    /**
     * Volatile, so a value written by one thread is seen by readers without locking.
     */
    public volatile String networkType;
    public volatile NetworkInfo networkInfo;
    public final ArrayList<NetworkListener> listeners;

    public NetworkMonitor(Context context) {
        this.context = context;

        Handler handler = new Handler(Looper.getMainLooper());

        listeners = new ArrayList<NetworkListener>();

        // networkInfo must be set before updateNetworkType, which reads it to derive networkType.
        networkInfo = getActiveNetworkInfo(this.context);
        updateNetworkType();
    }

    /**
     * Same lookup as NetUtils.getActiveNetworkInfo but without printing errors. Returns null on a
     * null context, a missing service or any throwable.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        NetworkInfo info = null;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                info = manager.getActiveNetworkInfo();
            }
        } catch (Throwable e) {
        }
        return info;
    }

    public static volatile NetworkMonitor instance = null;

    /**
     * Double-checked lazy singleton; the volatile field lets the unsynchronised first check see a
     * fully built object. Only the application context is kept, and the first caller's context
     * wins; later arguments are ignored. The context must be non-null on the first call.
     */
    public static NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor(context.getApplicationContext());

                }
            }
        }
        return instance;
    }

    public boolean isConnected() {
        synchronized (lock) {
            return (networkInfo != null && networkInfo.isConnected());
        }
    }

    /**
     * Null is ignored, and a listener already present (by equals) is not added twice.
     */
    public void addListener(NetworkListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Maps networkInfo to a type name. Not connected gives NONETWORK and Wi-Fi gives WIFI. Mobile
     * is classed by subtype, so an LTE subtype gives LTE; anything else gives UNKNOWN. The local
     * copy keeps a concurrent change to networkInfo from mixing two values in one pass.
     */
    public final void updateNetworkType() {
        NetworkInfo info = networkInfo;

        if (info == null || !info.isConnected()) {
            networkType = NetworkTypes.NETWORK_TYPE_NONETWORK;
        } else if (PrivacyMethodHookHelperForSystem.getType(info) == ConnectivityManager.TYPE_WIFI) {
            networkType = NetworkTypes.NETWORK_TYPE_WIFI;
        } else if (PrivacyMethodHookHelperForSystem.getType(info) == ConnectivityManager.TYPE_MOBILE) {
            int subType = PrivacyMethodHookHelperForSystem.getSubtype(info);
            networkType = NetworkTypes.getNetworkTypeName(subType);
        } else {
            networkType = NetworkTypes.NETWORK_TYPE_UNKNOWN;
        }

        NetworkTypes.parseNetworkType(networkType);
    }

}
