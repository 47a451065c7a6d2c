/*
 * Opens a web page for the "web_detail" route: the "web_url", "web_title" and "web_can_share"
 * extras feed a WebBrowserIntent, which is started and then reported as the success result.
 */
package com.tencent.news.replugin.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.chain.ChainCallback;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.webview.utils.WebBrowserIntent;

@LandingPage(candidateType = 3,
        path = "web_detail")
public class OpenUrlResolver extends AbsPluginResolver {

    @Override
    public void apply(@NonNull Context context, int requestCode,
                      @NonNull Intent intent, @NonNull ChainCallback callback) {
        final String url = intent.getStringExtra("web_url");
        // With no URL the method returns without starting anything or calling the callback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final String title = intent.getStringExtra("web_title");
        // Sharing stays off unless the extra is present and true.
        final boolean canShare = intent.getBooleanExtra("web_can_share", false);
        Intent browserIntent = new WebBrowserIntent.Builder(context)
                .url(url)
                .titleBarTitle(title)
                .shareSupported(canShare)
                .build();
        context.startActivity(browserIntent);
        onRouteSuccess(browserIntent, callback);
    }
}
