/*
 * Handles the "open_out_link_js" route: JsapiUtil.intercept gets the intent's data string and its
 * "current" extra, and its boolean answer decides the outcome. True reports success with the
 * incoming intent, while false reports a 403 error whose message comes from
 * ErrorCode.describeCode.
 */
package com.tencent.news.replugin.route;

import android.content.Context;
import android.content.Intent;

import com.tencent.news.chain.ChainCallback;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.base.ErrorCode;
import com.tencent.news.webview.jsapi.JsapiUtil;

import org.jetbrains.annotations.NotNull;

@LandingPage(candidateType = 3,
        path = "open_out_link_js")
public class OpenLinkFromJsResolver extends AbsPluginResolver {

    @Override
    public void apply(@NotNull Context context, int requestCode,
                      @NotNull Intent intent, @NotNull ChainCallback callback) {
        String current = intent.getStringExtra("current");
        boolean result = JsapiUtil.intercept(intent.getDataString(), current);
        if (result) {
            onRouteSuccess(intent, callback);
        } else {
            onRouteError(403, ErrorCode.describeCode(403), callback);
        }
    }
}
