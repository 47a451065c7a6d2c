/*
 * Android Service that hands every bound client the binder from IPC.get().getBinder() and calls
 * IPC.get().resetProxy() on unbind before the default handling.
 */
package com.tencent.qqmusic.module.ipcframework.toolbox;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.qmethod.pandoraex.monitor.ServiceMonitor;

/**
 * Service that hands out the IPC binder to bound clients
 */
public class IPCService extends Service {
    private static final String TAG = "IPCService";

    @Override
    public IBinder onBind(Intent intent) {
        IPCLog.i(TAG, "[onBind]");
        return IPC.get().getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        IPCLog.i(TAG, "[onUnbind]");
        IPC.get().resetProxy();
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        com.tencent.qmethod.pandoraex.monitor.b.י(this, intent, flags, startId);
        // The start result is whatever ServiceMonitor.onStartCommand returns, given the default
        // super value and the same arguments.
        return ServiceMonitor.onStartCommand(super.onStartCommand(intent, flags, startId), this, intent, flags, startId);
    }
}
