/*
 * Stamps every request passing through it with a fixed channel, page type and context type,
 * captured once at construction and written into the request's builder through
 * ListContextInfoBinder before the chain continues.
 */
package com.tencent.news.http.interceptor;

import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequestBuilder;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;

/**
 * 统一把 channel、pagetype、contexttype 参数写入请求配置的拦截器
 */
public class ContextInfoInterceptor implements RequestInterceptor {
    public String listChannel;
    public String listType;
    public String listSource;

    public ContextInfoInterceptor(String channelId, String listType, String contextType) {
        this.listChannel = channelId;
        this.listType = listType;
        this.listSource = contextType;
    }

    @Override
    public <T> CommandResult<T> intercept(Chain<T> chain) {
        // The values go into the request's own config builder, so the same request reference
        // passed to proceed carries them without rebuilding.
        final TNRequestBuilder<T> builder = chain.request().getConfig();
        ListContextInfoBinder.putNewsChannel(builder, listChannel);
        ListContextInfoBinder.putPageType(builder, listType);
        ListContextInfoBinder.putContextType(builder, listSource);

        return chain.proceed(chain.request());
    }
}
