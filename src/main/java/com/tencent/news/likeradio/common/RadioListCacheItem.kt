/*
 * Fetches radio list pages by POST and turns the parsed reply into list items. createRequest
 * builds the request body from the config given through setConfig, and its JSON parser yields a
 * RadioListRet. parseResponse then tags each radio item and appends it to both the full list and
 * the new list. Call setConfig before a request is built, since the body fields are read from that
 * config.
 */
package com.tencent.news.likeradio.common

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.constants.UrlConstants
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.GsonUtils
import com.tencent.renews.network.base.command.RequestBehavior
import com.tencent.renews.network.base.command.TNRequest

class RadioListCacheItem(model: IChannelModel?, channelKey: String, cacheFileName: String) : AbsNewItemCache(model, channelKey, cacheFileName) {
    /**
     * Null until setConfig runs; the request body and each item's album extra are both read from
     * it.
     */
    private var config: LikeRadioRequestParam? = null

    companion object {
        @JvmStatic
        fun parseRadioListRet(data: String?): RadioListRet? {
            return if (data != null) {
                GsonUtils.fromJson3(data, RadioListRet::class.java)
            } else null

        }
    }

    override fun parseResponse(query: RequestBehavior?, response: Any?, allDataList: MutableList<Item>?, newDataList: MutableList<Item>?): Int {
        val ret = if (response is RadioListRet) response else null
        // Any other response type, or no response, yields zero and leaves both lists untouched.
        if (ret == null) return 0
        val items = ret.data?.radio_list?.map {
            ItemClassifier.fillRadioVoiceIds(it)
            ItemClassifier.setLikeRadioArticleType(it)
            // Stores the config's targetId on each item, or an empty string when there is no
            // config or targetId.
            it.putExtraData("radio_key_item_album", (config?.targetId ?: ""))
            it
        }
        allDataList?.addAll(items ?: emptyList())
        newDataList?.addAll(items ?: emptyList())
        // Counts everything in newDataList after appending, including entries it already held;
        // zero when it is null.
        return newDataList?.size ?: 0
    }

    /**
     * With no config, page_size is sent as the text null, because toString is called on a null
     * value, while scene_type falls back to radio_channel_aiting.
     */
    override fun createRequest(query: Int): RequestBehavior = TNRequest.PostRequest<RadioListRet>(UrlConstants.readHostUrl + "radio_list")
                .addBodyParam("channel_id", config?.channelType)
                .addBodyParam("target_id", config?.targetId)
                .addBodyParam("forward", "2")
                .addBodyParam("page_size", config?.pageSize.toString())
                .addBodyParam("scene_type", (config?.sceneType ?: "radio_channel_aiting"))
                .responseOnMain(true)
                .jsonParser { response -> parseRadioListRet(response) }

    fun setConfig(requestParam: LikeRadioRequestParam?) {
        config = requestParam
    }

    override fun isLoading(): Boolean = false

    override fun getItemLimit(): Int = 0

}
