/*
 * Handles the news_detail route by rewriting the plugin's news_id and channel_id extras into an
 * internal qqnews article URI string, starting that route, and reporting success with the incoming
 * intent.
 */
package com.tencent.news.replugin.route;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.RouterFacade;

@LandingPage(candidateType = 3, path = "news_detail")
public class SchemaNewsDetailResolver extends AbsPluginResolver {
    public SchemaNewsDetailResolver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25193, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void apply(@NonNull Context context, int requestCode, @NonNull Intent data, @NonNull ChainCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25193, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, Integer.valueOf(requestCode), data, callback);
            return;
        }
        RouterFacade.requestFromString(context, "qqnews://article_9527?nm=" + data.getStringExtra("news_id") + "&chlid=" + data.getStringExtra("channel_id") + "&from=plugin").go();
        onRouteSuccess(data, callback);
    }
}
