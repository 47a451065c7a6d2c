package com.tencent.qmethod.pandoraex.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The monitored form of broadcast receiver registration: call sites that register or unregister receivers go
 * through here, and each call is made on the context it names.
 */
public class BroadcastReceiverMonitor {

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission,
            Handler handler) {
        return context.registerReceiver(receiver, filter, permission, handler);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission,
            Handler handler, int flags) {
        return context.registerReceiver(receiver, filter, permission, handler, flags);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public static void unregisterReceiver(LocalBroadcastManager manager, BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }
}
