/*
 * Handles a pre-request config only for the news_news_top channel with a non-null builder, where
 * it sets the cache max age from the config and tags the request as pre-request enabled.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.network.prerequest.PreRequestConfig
import com.tencent.okhttp3.CacheControl
import com.tencent.renews.network.base.command.TNRequestBuilder
import java.util.concurrent.TimeUnit

internal class ChannelInitConfigCallback(
    private val requestBuilder: TNRequestBuilder<StructPageWidget>?,
    private val cache: StructPageNewsCache
) : Function1<PreRequestConfig, Unit> {
    override fun invoke(config: PreRequestConfig) {
        val requestBuilder = requestBuilder
        val channelId = cache.getChannelId()
        // 仅对 news_news_top 频道按预请求配置设置缓存时长，并标记启用预请求
        if (channelId == "news_news_top" && requestBuilder != null) {
            // maxAge is read as seconds, so a config value of 60 lets the response be cached for
            // one minute.
            requestBuilder.cacheControl(CacheControl.b().maxAge(config.maxAge, TimeUnit.SECONDS).build())
            requestBuilder.setExtraTag("enable_pre_net_request", true)
        }
    }
}
