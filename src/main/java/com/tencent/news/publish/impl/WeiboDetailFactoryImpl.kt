/*
 * Supplies GraphicWebDetailContent as the WeiboDetailMarker behind WeiboDetailFactory.
 */
package com.tencent.news.publish.impl

import com.tencent.news.biz.weibo.api.WeiboDetailFactory
import com.tencent.news.biz.weibo.api.WeiboDetailMarker
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.rx.RxBus
import com.tencent.news.topic.weibo.detail.graphic.web.GraphicWebDetailContent

@Service
class WeiboDetailFactoryImpl : WeiboDetailFactory {
    /**
     * Builds a new GraphicWebDetailContent on each call from the given params and bus.
     */
    override fun createDetailHandler(params: WebDetailParams, rxBus: RxBus): WeiboDetailMarker {
        return GraphicWebDetailContent(params, rxBus)
    }
}
