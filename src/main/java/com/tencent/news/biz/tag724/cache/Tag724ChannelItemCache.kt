/*
 * Extends the channel list cache for the 724 channel and exposes it through Tag724ChannelCache.
 * Each request gets the parameters from Tag724RequestParams added to its body. Each parsed
 * response marks multi-image items to move to the header and refreshes Channel724AudioManager with
 * the API result. Each reply's traceid header is logged and stored on the channel page, and the
 * refresh time can be saved as a query completes.
 */
package com.tencent.news.biz.tag724.cache

import com.tencent.news.biz.tag724.controller.Channel724AudioManager
import com.tencent.news.cache.item.ChannelListCache
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnchannel.api.setString146
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.RequestBehavior
import com.tencent.renews.network.base.command.TNRequest

class Tag724ChannelItemCache(channelModel: IChannelModel, openChannelId: String, cacheTag: String): ChannelListCache(channelModel, openChannelId, cacheTag), Tag724ChannelCache {
    override fun getChannelKey5(): String = channelModel.channelKey

    override fun resolveChannelKey(model: IChannelModel): String = model.channelKey

    override fun adjustQueryCount(oldData: MutableList<out Item>?, newData: MutableList<out Item>?, count: Int): Int {
        // With either list null or empty, or a query state other than 0 or 2, the caller's count
        // is kept; otherwise only new items absent from the old data are counted, so old [A, B]
        // and new [B, C, D] give 2.
        if (oldData.isNullOrEmpty() || newData.isNullOrEmpty() || (queryState != 2 && queryState != 0)) {
            return count
        }

        var newCount = 0
        for (item in newData) {
            if (!oldData.contains(item)) {
                newCount += 1
            }
        }
        return newCount
    }

    /** 刷新一次 列表数据 */
    override fun refresh() {
        startRemoteQuery(1)
    }

    override val items: List<Item>
        get() = itemsCopy

    override fun notifyHttpStart(request: TNRequest<*>?, result: CommandResult<*>?) {
        super.notifyHttpStart(request, result)
        val page = ChannelPageHelper.getPage(channelModel)
        if (null != page) {
            page.setString146(result?.getHeader("traceid"))
        }
        logMessage("724频道返回：traceId=${result?.getHeader("traceid")}")
    }

    override fun completeQuery(flag: Int, code: Int, extra: Int, response: MutableList<Item>?, pageChannel: Boolean) {
        // The refresh time is saved only when this remote int is 1, and it is saved before
        // super.completeQuery runs.
        if (1 == RemoteValueConfig.getRemoteInt("fix_channel_724_duplicate_request", 0)) {
            updateRefreshTime(flag, false)
        }
        super.completeQuery(flag, code, extra, response, pageChannel)
    }

    override fun parseResponse(behavior: RequestBehavior?, jsonData: Any?, toAdd: MutableList<Item>?, apiResult: MutableList<Item>?): Int {
        val code = super.parseResponse(behavior, jsonData, toAdd, apiResult)
        toAdd?.filter { ItemClassifier.isMultiImageStyle(it) }?.forEach { it.contextInfo.moveToHeader = true }
        // A null apiResult reaches the audio manager as an empty list, passed along with the
        // current query state.
        Channel724AudioManager.refreshMainThread(this, apiResult ?: arrayListOf(), getQueryState())
        return code
    }

    override fun createRequest(type: Int): RequestBehavior {
        val request = super.createRequest(type)
        val requestParams = Tag724RequestParams.buildRequestParams(channelModel)
        request.addBodyParams(requestParams)
        logMessage("724频道请求：$requestParams, list_transparam=${modelHolder.getListTransParam()}")
        return request
    }

    fun updateRefreshTime(flag: Int, notModified: Boolean) {
        if (notModified) return
        // Flags 1, 0 and 2 store the current time as this channel's refresh time; any other flag,
        // or notModified set to true, saves nothing.
        when (flag) {
            // 更新时间
            1, 0, 2,
            -> ChannelRefreshHelper.saveChannelRefreshTime(newsChannelId, System.currentTimeMillis())
        }
    }
}
