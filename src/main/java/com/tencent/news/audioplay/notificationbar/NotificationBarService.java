/*
 * Service that lets NotificationBarCore reach this instance inside the same process: onBind
 * returns a LocalBinder whose getService hands back the service, and the core then calls
 * startForeground on it. onCreate and onDestroy only log. onStartCommand passes its arguments to
 * the monitor classes and returns the superclass result through ServiceMonitor.onStartCommand.
 */
package com.tencent.news.audioplay.notificationbar;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.qmethod.pandoraex.monitor.ServiceMonitor;

public class NotificationBarService extends Service {
    public final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        //Return the communication channel to the service.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AudioLog.warn("enter onCreate", "AudioNotificationBarHelperService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioLog.warn("enter onDestroy", "AudioNotificationBarHelperService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        com.tencent.qmethod.pandoraex.monitor.b.י(this, intent, flags, startId);
        return ServiceMonitor.onStartCommand(super.onStartCommand(intent, flags, startId), this, intent, flags, startId);
    }

    /**
     * Works only in the same process, which is why the core checks the binder type before casting.
     */
    public class LocalBinder extends Binder {
        public NotificationBarService getService() {
            //Return this instance so clients can call public methods
            return NotificationBarService.this;
        }
    }
}
