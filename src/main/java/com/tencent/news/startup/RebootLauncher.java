/*
 * Restarts the app into a given scheme. It wraps the scheme in a qqnews reboot URL and starts the
 * init activity with it as the startScheme extra. Then it finishes every tracked activity and
 * exits the process.
 */
package com.tencent.news.startup;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.utils.AppUtil;

public class RebootLauncher {

    public static void launchScheme(String scheme) {
        // An empty scheme returns early, without restarting or exiting.
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        // The scheme is URI-encoded and inserted as the nm parameter; e.g. "abc" gives
        // ...&from=reboot&nm=abc.
        String schemeUrl = String.format("qqnews://article_9527?&from=reboot&nm=%s", Uri.encode(scheme));
        if (!TextUtils.isEmpty(schemeUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("startScheme", schemeUrl);
            StartupUtils.startInitActivityWithExtras(AppUtil.getGlobalApplication(), bundle);
        }
        ActivityMonitor.finishAll();
        System.exit(0);
    }
}
