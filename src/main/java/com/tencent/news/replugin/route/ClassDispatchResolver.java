/*
 * Resolves the "auto_dispatch_detail" landing page: it takes the plugin's package from the intent,
 * runs x.ʼ with that plugin's class loader on a copy of the intent, then reads the Item and
 * channel id from the copy and opens the item's channel page through RouterFacade. Success is
 * reported with the original intent; a missing package or a missing Item ends in a 400 error
 * instead.
 */
package com.tencent.news.replugin.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qihoo360.loader2.x;
import com.qihoo360.replugin.RePlugin;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.annotation.LandingPage;

/**
 * 根据插件传入的Item自动跳转详情页
 */
@LandingPage(candidateType = 3,
        path = "auto_dispatch_detail")
public class ClassDispatchResolver extends AbsPluginResolver {

    @Override
    public void apply(@NonNull Context context, int requestCode,
                      @NonNull Intent intent, @NonNull ChainCallback callback) {
        // x.ʼ and the extra reads below work on this copy rather than on the caller's intent.
        Intent launchIntent = new Intent(intent);
        String packageName = intent.getPackage();
        if (packageName == null) {
            LogFacade.warnMessage("plugin_jump", "auto jump detail router package not found");
            onRouteError(400, "packageName is null", callback);
            return;
        }
        ClassLoader pluginLoader = RePlugin.fetchClassLoader(packageName);
        x.ʼ(pluginLoader, RouteIdMapper.class.getClassLoader(), launchIntent);

        Item item = launchIntent.getParcelableExtra("com.tencent.news.detail");
        String chlid = launchIntent.getStringExtra("com.tencent_news_detail_chlid");

        if (item != null) {
            String tabName = "示例应用";
            launchIntent.putExtra("com.tencent.news.newsdetail", tabName);
            // An empty or missing channel id falls back to "news_news_top".
            RouterFacade.requestForItemChannel(context, item, TextUtils.isEmpty(chlid) ? "news_news_top" : chlid)
                    .go();
            onRouteSuccess(intent, callback);
        } else {
            onRouteError(400, "item is null", callback);
        }
    }
}
