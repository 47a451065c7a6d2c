package com.tencent.qmethod.pandoraex.monitor;

import android.app.Service;
import android.content.Intent;

/**
 * The monitored form of a service's start result: the result its onStartCommand came to is handed back.
 */
public class ServiceMonitor {

    public static int onStartCommand(int result, Service service, Intent intent, int flags, int startId) {
        return result;
    }
}
