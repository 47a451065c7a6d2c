/*
 * Opens an external app for the "open_out_link" route, or starts downloading it. When
 * FileDownloadHelper.isPathValid accepts the intent's package, the intent is started as-is if it
 * carries a URL; if there is no URL or the start throws, the package's app is launched. When the
 * check fails, the app is downloaded from the "download" extra and the route ends in a 404
 * "downloading" error, since nothing was opened.
 */
package com.tencent.news.replugin.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.chain.ChainCallback;
import com.tencent.news.download.filedownload.util.FileDownloadHelper;
import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.download.filedownload.FileDownloadManager2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnrouter.annotation.LandingPage;

@LandingPage(candidateType = 3,
        path = "open_out_link")
public class OpenOutLinkResolver extends AbsPluginResolver {

    @Override
    public void apply(@NonNull Context context, int requestCode,
                      @NonNull Intent intent, @NonNull ChainCallback callback) {
        String url = intent.getDataString();
        String packageName = intent.getPackage();
        if (FileDownloadHelper.isPathValid(packageName)) {
            if (!TextUtils.isEmpty(url)) {
                try {
                    context.startActivity(intent);
                    onRouteSuccess(intent, callback);
                    return;
                } catch (Exception e) {
                    // A failed start is only logged; control falls through to launching the app by
                    // package.
                    LogFacade.warnMessage("OpenOutLinkResolver", "can not start " + url);
                }
            }
            if (FileDownloadUtil.launchApp(packageName)) {
                onRouteSuccess(intent, callback);
            } else {
                onRouteError(404, "launch app failed", callback);
            }
        } else {
            final String downUrl = intent.getStringExtra("download");
            final String version = intent.getStringExtra("version");
            final String appName = intent.getStringExtra("name");
            FileDownloadManager2.getInstance().startDownload(downUrl, null, packageName, appName, version, context, "", false, null);
            onRouteError(404, "downloading", callback);
        }
    }
}
