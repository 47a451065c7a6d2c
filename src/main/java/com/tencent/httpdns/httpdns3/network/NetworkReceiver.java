/*
 * Forwards every broadcast it receives to NetworkHandler.handleNetworkChange with its context,
 * whatever the intent's action.
 */
package com.tencent.httpdns.httpdns3.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络变化广播接收器
 */
public class NetworkReceiver extends BroadcastReceiver {
    static {
        new NetworkReceiver();
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        NetworkHandler.handleNetworkChange(context);
    }
}
