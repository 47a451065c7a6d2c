/*
 * Handles the two taps on the 24-hour notification. The view action routes to the URL in the
 * hot_data_open_url extra and collapses the status bar. The close action records a close count and
 * time in prefs, then stops the notification service. Any exception is logged rather than
 * rethrown, so a bad intent cannot crash the receiver.
 */
package com.tencent.news.ui.read24hours.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.utils.AppUtil;

public class Notification24HourClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        try {
            String action = intent.getAction();
            if ("com.tencent.news.24hour.notification.click.view".equals(action)) {
                String openUrl = intent.getStringExtra("hot_data_open_url");
                RouterFacade.requestFromString(context, openUrl).navigate();
                FileDownloadUtil.collapseStatusBar(context);
            } else if ("com.tencent.news.24hour.notification.click.close".equals(action)) {
                // Count and time are recorded before the service is stopped, so the prefs reflect
                // this close even if stopping fails.
                Notification24HourPrefs.incrementCloseCount();
                Notification24HourPrefs.recordCloseTime();
                closeNotification();
            }
        } catch (Exception e) {
            LogFacade.errorWithThrowable("Notification24HourClickReceiver", "onReceive", e);
        }
    }

    /**
     * Static so other code can dismiss the notification without a receiver instance; it stops the
     * service through the application context.
     */
    public static void closeNotification() {
        Intent intent = new Intent(AppUtil.getGlobalApplication(), Notification24HourService.class);
        AppUtil.getGlobalApplication().stopService(intent);
        AppUtil.getGlobalApplication().sendBroadcast(new Intent());
    }

}
