/*
 * Recognizes deep links whose host is article_9500 and whose pagetype is h5epidemic, and sends one
 * click report for the channel named in the link. handleEpidemicUri filters the URI by host and
 * page type, using NewsJumpParser.getPageType for the latter, then passes it to
 * reportEpidemicChannel. That method reads the channel query value, asks EntryProvider whether
 * that channel is enabled, and sends a boss_news_extra_click event. Both methods first hand the
 * call to a patch redirector when one is registered.
 */
package com.tencent.news.redirect.report;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.entry.EntryProvider;
import com.tencent.news.redirect.utils.NewsJumpParser;
import com.tencent.news.report.ReportBuilder;

public class EpidemicSchemeHandler {
    public static void handleEpidemicUri(@NonNull Uri uri, boolean isOutApp) {
        // When a redirector is registered for this method, the whole call goes to it and the local
        // logic is skipped; the same guard opens every method in both files.
        IPatchRedirector patch = PatchRedirectCenter.getRedirector(19793, (short) 2);
        if (patch != null) {
            patch.redirect((short) 2, uri, isOutApp);
            return;
        }
        
        String host = uri.getHost();

        if (TextUtils.isEmpty(host)) {
            return;
        }
        // Host and page type are compared ignoring case, so host ARTICLE_9500 with pagetype
        // H5Epidemic still reaches the report; any other link is dropped without a report.
        if ("article_9500".equalsIgnoreCase(host)) {
            String pageType = NewsJumpParser.getPageType(uri);
            if ("h5epidemic".equalsIgnoreCase(pageType)) {
                reportEpidemicChannel(uri, isOutApp);
            }
        }
    }

    public static void reportEpidemicChannel(@NonNull Uri uri, boolean isOutApp) {
        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19793, (short) 3);
        if (rowPatch != null) {
            rowPatch.redirect((short) 3, uri, isOutApp);
            return;
        }
        String channelId = uri.getQueryParameter("channel");
        // Without a channel query value there is no channel to check, so no event is sent.
        if (TextUtils.isEmpty(channelId)) {
            return;
        }

        boolean isAdded = EntryProvider.getDefault().isChannelEnabled(channelId);

        new ReportBuilder("boss_news_extra_click")
                .put2("subType", "h5EpidemicToChannel")
                .put2("chlid", channelId)
                .put2("addFrom", isOutApp ? "inapp" : "outapp")
                .put2("isAdd", isAdded ? "0" : "1")
                .report();
    }
}
