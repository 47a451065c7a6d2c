/*
 * Builds a WeiboDetailMarker, which is a DetailDataProvider, from WebDetailParams and an RxBus
 * instance.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.rx.RxBus

@Api
interface WeiboDetailFactory {
    fun createDetailHandler(params: WebDetailParams, rxBus: RxBus): WeiboDetailMarker
}
