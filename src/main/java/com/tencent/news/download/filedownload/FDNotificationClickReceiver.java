/*
 * Handles taps on the download notification's buttons. Each broadcast carries the task id, url,
 * package name, type and local path set by DownloadNotifier.buildProgressViews. The plain action
 * starts or resumes the download. The install and open actions first cancel the notification under
 * the task id and collapse the status bar, then install-side work runs or the app is launched.
 */
package com.tencent.news.download.filedownload;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.download.DownloadStringIds;
import com.tencent.news.download.filedownload.connection.NetworkAvailability;
import com.tencent.news.download.filedownload.util.FileDownloadHelper;
import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;

public class FDNotificationClickReceiver extends BroadcastReceiver {

    public FDNotificationClickReceiver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25255, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * A missing download_type extra reads as -1, which falls into the branches for types other
     * than 517 and 513.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25255, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, intent);
            return;
        }
        String id = intent.getStringExtra("id");
        String url = intent.getStringExtra("url");
        String packageName = intent.getStringExtra("packageName");
        int downloadType2 = intent.getIntExtra("download_type", -1);
        String localPath = intent.getStringExtra("app_localpath");
        // Plain action: types 517 and 513 go through FileDownloadHelper with the task id, and
        // every other type starts a new download with the default listener.
        if (intent.getAction().equals("com.tencent.news.FDNotificationClickReceiver")) {
            if (downloadType2 == 517) {
                FileDownloadHelper.downloadFromTaskInfo(null, id, null);
            } else if (downloadType2 == 513) {
                FileDownloadHelper.downloadAppById(context, 513, id, null);
            } else {
                // With no network the status bar collapses and a tip is shown, but the download
                // below is still started.
                if (!NetworkAvailability.isNetworkAvailable(AppUtil.getAppContext())) {
                    FileDownloadUtil.collapseStatusBar(AppUtil.getAppContext());
                    ToastHelper2.getInstance().showTip(context.getResources().getString(DownloadStringIds.stringAppName));
                }
                FileDownloadManager2.getInstance().startNewDownload(id, packageName, url, "", FileDownloadManager2.getDefaultListener());
            }
        } else if (intent.getAction().equals("com.tencent.news.FDNotificationClickReceiver.install")) {
            ((NotificationManager) context.getSystemService("notification")).cancel(Long.valueOf(id).intValue());
            // The cancel above parses the id string back to an int, matching the (int) task id
            // used when posting; a non-numeric id throws before this point.
            FileDownloadUtil.collapseStatusBar(AppUtil.getAppContext());
            if (downloadType2 == 517) {
                FileDownloadUtil.isFileValid(localPath, packageName);
            } else if (downloadType2 == 513) {
                FileDownloadHelper.downloadAppById(context, 513, id, null);
            } else if (!FileDownloadUtil.isPackageInstalled(packageName)) {
                FileDownloadUtil.removeVerifiedApk(packageName, url);
            } else {
                FileDownloadUtil.launchApp(packageName);
            }
        } else if (intent.getAction().equals("com.tencent.news.FDNotificationClickReceiver.open")) {
            ((NotificationManager) context.getSystemService("notification")).cancel(Long.valueOf(id).intValue());
            FileDownloadUtil.collapseStatusBar(AppUtil.getAppContext());
            // Open action launches the package whatever the type.
            FileDownloadUtil.launchApp(packageName);
        }
    }
}
