/*
 * In debug builds, adds the current list bucket settings and any debug-defined parameters to the
 * body of POST requests, then continues the chain; in other builds, or for other request types,
 * the request passes through untouched.
 */
package com.tencent.news.http.interceptor;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.debug.api.ParamParser;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.AppUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;

public class BucketParamInterceptor implements RequestInterceptor {

    /**
     * Channel handed to the debug parameter parser to choose which custom parameters apply.
     */
    public String channel;

    public BucketParamInterceptor(String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26153, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, channel);
            return;
        }
        this.channel = channel;
    }

    @Override
    public <T> CommandResult<T> intercept(Chain<T> chain) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26153, (short) 2);
        if (redirector != null) {
            return (CommandResult) redirector.redirect((short) 2, this, chain);
        }
        TNRequest<T> request = chain.request();
        // Both conditions must hold, so a GET request in debug mode gets nothing added.
        if (AppUtil.isDebugMode() && request.getConfig() instanceof TNRequest.PostRequest){
            TNRequest.PostRequest<T> config = (TNRequest.PostRequest<T>) request.getConfig();
            // 添加相关列表分桶参数
            config.addBodyParam(
                    "relateBucket",
                    com.tencent.news.shareprefrence.ConfigBucketStore.getNewsRelateSrc());
            config.addBodyParam(
                    "pluginBucket",
                    com.tencent.news.shareprefrence.ConfigBucketStore.getNewsPluginSrc());

            // debug模式下支持自定义请求参数
            if (AppUtil.isDebugMode()) {
                // The parser is looked up as a service on each call and may be absent, in which
                // case only the two bucket values are added.
                ParamParser paramParser = Services.get(ParamParser.class);
                if (paramParser != null) {
                    config.addBodyParams(paramParser.parseParams(channel));
                }
            }

            return chain.proceed(request);
        }
        return chain.proceed(request);
    }
}
