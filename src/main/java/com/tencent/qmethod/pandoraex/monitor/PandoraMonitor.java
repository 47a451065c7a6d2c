package com.tencent.qmethod.pandoraex.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The monitored form of receiver registration used by code that names it in full; the same hook as
 * {@link BroadcastReceiverMonitor}.
 */
public class PandoraMonitor {

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return BroadcastReceiverMonitor.registerReceiver(context, receiver, filter);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        BroadcastReceiverMonitor.unregisterReceiver(context, receiver);
    }

    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return BroadcastReceiverMonitor.registerReceiver(context, receiver, filter);
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        BroadcastReceiverMonitor.unregisterReceiver(context, receiver);
    }
}
