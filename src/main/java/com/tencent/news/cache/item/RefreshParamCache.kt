/*
 * Keeps the pass-through parameter and timestamp from the latest pull-down refresh and mirrors the
 * parameter onto the channel page through setString147. Call update with each refresh response,
 * and reset to clear both fields and blank the page string. Each page write fetches the channel
 * model from the supplier at that moment.
 */
package com.tencent.news.cache.item

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.IListRefreshDataProvider
import com.tencent.news.qnchannel.api.setString147
import com.tencent.news.qnchannel.api.ChannelPageHelper

/**
 * 负责下拉刷新时传给服务端的参数的缓存
 */
class RefreshParamCache(private var channelModelSupplier: () -> IChannelModel) {

    /**
     * 下拉刷新透传参数
     */
    private var listTransParam = ""

    /**
     * 刷新时间打点
     */
    private var refreshTimestamp = 0L

    fun reset() {
        listTransParam = ""
        refreshTimestamp = 0L
        ChannelPageHelper.getPage(channelModelSupplier()).setString147("")
    }

    fun getListTransParam(): String = listTransParam

    fun getRefreshTimestamp(): Long = refreshTimestamp

    fun update(provider: IListRefreshDataProvider) {
        // 1、请求透传参数，更新到缓存中
        // 可能是"" 也可能是 "{}"
        val newParam = provider.listTransParam
        // Null, blank or "{}" values keep the previous parameter, so an empty response does not
        // wipe it.
        if (!newParam.isNullOrBlank() && newParam != "{}") {
            listTransParam = newParam
            // 特殊处理 更新ChannelModelExtras 数据
            val page = ChannelPageHelper.getPage(channelModelSupplier())
            page.setString147(listTransParam)
        }
        // 2、刷新时间打点，没有的话就用客户端时间兜底
        refreshTimestamp = provider.refreshTimestamp.let {
            // A zero or negative server value falls back to client time in seconds. For example,
            // 12,345,678 ms becomes 12,345.
            if (it <= 0) {
                (System.currentTimeMillis() / 1000L)
            } else {
                it
            }
        }
    }
}
