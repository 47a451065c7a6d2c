/*
 * Routes the "/share/sina" landing page to the Weibo share entry. apply passes the target intent
 * and context to WeiboShareEntry.handleShareIntent, then reports route success on the chain
 * callback without checking any result.
 */
package com.tencent.news.share.entry.plugin;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tencent.news.chain.ChainCallback;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.replugin.route.AbsPluginResolver;
import com.tencent.news.share.entry.WeiboShareEntry;

@LandingPage(path = "/share/sina", candidateType = 3)
public class SinaShareRouteResolver extends AbsPluginResolver {

    @Override
    public void apply(@NonNull Context context, int resolverType, @NonNull Intent targetIntent, @NonNull ChainCallback callback) {
        WeiboShareEntry.handleShareIntent(targetIntent, context);
        onRouteSuccess(targetIntent, callback);
    }
}
