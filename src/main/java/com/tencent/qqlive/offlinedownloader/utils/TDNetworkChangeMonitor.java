package com.tencent.qqlive.offlinedownloader.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches connectivity broadcasts and tells its callbacks when the network status changes:
 * 0 not known yet, 1 unavailable, 2 wifi, 3 mobile; the sub type is the mobile network type.
 */
public class TDNetworkChangeMonitor {
    private static final String TAG = "TDOffline[TDNetworkChangeMonitor.java]";
    private static final TDNetworkChangeMonitor INSTANCE = new TDNetworkChangeMonitor();

    private final CopyOnWriteArrayList<NetChangeCallback> callbacks = new CopyOnWriteArrayList<>();
    private volatile int netStatus;
    private volatile int netSubType;
    private boolean registered;

    public interface NetChangeCallback {
        void onNetChanged(int oldNetStatus, int netStatus, int oldNetSubType, int netSubType);
    }

    public static TDNetworkChangeMonitor getInstance() {
        return INSTANCE;
    }

    public static int getNetType() {
        return INSTANCE.netStatus;
    }

    public synchronized void register(Context context) {
        if (registered || context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            appContext.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    update(appContext);
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        } catch (Throwable t) {
            TDLogger.error(TAG, "register network receiver failed: " + t);
        }
        update(appContext);
    }

    public void addCallback(NetChangeCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    private void update(Context context) {
        int status = 1;
        int subType = 0;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                status = info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 3;
                subType = info.getSubtype();
            }
        } catch (Throwable t) {
            TDLogger.error(TAG, "read network state failed: " + t);
        }
        int oldStatus = netStatus;
        int oldSubType = netSubType;
        if (oldStatus == status && oldSubType == subType) {
            return;
        }
        netStatus = status;
        netSubType = subType;
        for (NetChangeCallback callback : callbacks) {
            callback.onNetChanged(oldStatus, status, oldSubType, subType);
        }
    }
}
