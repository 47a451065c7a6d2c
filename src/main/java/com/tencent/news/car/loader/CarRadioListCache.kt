/*
 * Loads a car audio channel list by POSTing to the radio_list path on the rHost. Each response is
 * post-processed: new items are reordered by putPlayIconFirst and given a fixed article type, a
 * display type and a target id. The full list is then handed to CarAudioManager, and its
 * thumbnails may be trimmed. Callers may set sourceId and a callback before a query.
 * buildNewsRequest clears sourceId and completeQuery clears the callback, so each applies to one
 * query only.
 */
package com.tencent.news.car.loader

import car.api.CarContentApi
import car.api.model.CarChannelModel
import car.api.model.getChannelExtraData
import com.tencent.news.audio.module.RadioListRet
import com.tencent.news.cache.item.ChannelListCache
import com.tencent.news.car.controller.CarAudioManager
import com.tencent.news.car.utils.CarLog
import com.tencent.news.car.utils.getFirstSegment
import com.tencent.news.car.utils.getRadioChannelKey
import com.tencent.news.car.utils.isPlayIconTarget
import com.tencent.news.car.utils.putPlayIconFirst
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.network.HostConfig
import com.tencent.news.shareprefrence.SettingPrefs
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper
import com.tencent.renews.network.base.command.RequestBehavior
import com.tencent.renews.network.base.command.TNRequest

class CarRadioListCache(
    model: IChannelModel?,
    channelKey: String?,
    cacheKey: String?
) : ChannelListCache(model, channelKey, cacheKey), CarContentApi {
    /**
     * The channel key doubles as the title and is the last fallback for category.
     */
    override fun getTitle(): String = channelModel.channelKey

    override fun resolveChannelKey(model: IChannelModel): String {
        return model.channelKey
    }

    override fun refresh() {
        // Always starts a remote query with query state 1, which buildNewsRequest sends as the
        // forward parameter.
        startRemoteQuery(1)
    }

    override val itemList: MutableList<Item>
        get() = itemsCopy

    /**
     * Sent as source_id in the next request only.
     */
    @JvmField
    var sourceId: String? = null

    /**
     * One-shot listener for the next completed query; it gets true when errCode is above zero,
     * plus an item or null.
     */
    @JvmField
    var callback: ((Boolean, Item?) -> Unit)? = null

    override fun completeQuery(queryState: Int, errCode: Int, hasNext: Int, dataList: List<Item?>?, isSuccess: Boolean) {
        super.completeQuery(queryState, errCode, hasNext, dataList, isSuccess)
        // Skips nulls and the play-icon placeholder. For [null, placeholder, a, b] the callback
        // gets a; an empty or null list gives null.
        callback?.invoke(errCode > 0, dataList?.firstOrNull { it != null && it.id != "PLAY_ICON_TARGET_ID" })
        callback = null
    }

    override fun parseResponse(
        request: RequestBehavior?, data: Any?,
        newData: MutableList<Item>?,
        dataList: MutableList<Item>?
    ): Int {
        val ret = super.parseResponse(request, data, newData, dataList)
        // The null-or-empty check smart-casts newData to non-null before putPlayIconFirst is
        // called.
        if (!newData.isNullOrEmpty()) {
            newData.putPlayIconFirst()
        }

        // The play-icon target gets display type 80611 and every other item 806. All new items
        // share article type 2206 and use category as target_id.
        newData?.forEach {
            it.articletype = "2206"
            it.picShowType = if (it.isPlayIconTarget()) {
                80611
            } else {
                806
            }
            it.target_id = category
        }

        // 语音播放列表 -> CarAudioManager
        CarAudioManager.refreshPlayList(this, dataList ?: ArrayList(), queryState)
        // The remote switch defaults to on. Items with at least one thumbnail keep only
        // getFirstSegment of the first one, and items without thumbnails are left alone. This runs
        // over the full dataList after CarAudioManager has received it.
        if (RDConfig.getSwitch("is_need_resolve_car_url", true) && dataList != null) {
            dataList.forEach { item ->
                val map = item.thumbnails_qqnews?.firstOrNull()
                if (map != null) {
                    item.thumbnails_qqnews = listOf(getFirstSegment(map))
                }
            }
        }
        return ret
    }

    fun setSourceId(sourceId: String?) {
        this.sourceId = sourceId
    }

    fun setCallback(callback: ((Boolean, Item?) -> Unit)?) {
        this.callback = callback
    }

    /**
     * Channel extra data when the model is a CarChannelModel that has it, otherwise the channel
     * key.
     */
    override val category: String
        get() = getChannelExtraData(channelModel as? CarChannelModel)
            ?: getTitle()

    override fun buildNewsRequest(queryState: Int, appendFooter: String?, userInfo: String?): RequestBehavior {
        val carChannelModel = channelModel as? CarChannelModel
        // Same fallback as category, except that it is null when the model is not a
        // CarChannelModel.
        val targetId = getChannelExtraData(carChannelModel) ?: carChannelModel?.channelKey
        // A blank targetId is only logged, with a toast in debug builds. The request is still
        // built and sends the blank value.
        if (targetId.isNullOrBlank()) {
            if (AppUtil.isDebugMode()) {
                ToastHelper.getInstance().showShort("CarMainListCache严重错误，targetId为空，音频列表将无法播放")
            }
            CarLog.logInfo("CarMainListCache", "严重错误：#onCreateQueryRequest targetId为空！")
        }

        // channel_id becomes tab_hot_module in the bottom-audio case. page comes from pageIndex
        // and forward from queryState. The response is parsed by Gson into RadioListRet and
        // delivered on the main thread.
        val requestBuilder = TNRequest.post<RadioListRet>(HostConfig.getUrls().rHost + unreadListKey)
            .addBodyParams("channel_id", if (shouldShowBottomAudio(carChannelModel?.channelKey)) "tab_hot_module" else carChannelModel?.channelKey)
            .addBodyParams("target_id", targetId)
            .addBodyParams("source_id", sourceId)
            .addBodyParams("page", pageIndex.toString())
            .addBodyParams("forward", queryState.toString())
            .addBodyParams("scene_type", getRadioChannelKey())
            .addBodyParams("sub_scene_type", carChannelModel?.channelKey)
            .addBodyParams("select_channel_id", "1")
            .addBodyParams("list_page_param", modelHolder.getListTransParam())
            .jsonParser { GsonProvider.getGsonInstance().fromJson(it, RadioListRet::class.java) }
            .responseOnMain(true)

        // Cleared after being added, so a later request does not resend it.
        sourceId = null
        if (shouldShowBottomAudio(carChannelModel?.channelKey)) {
            requestBuilder.addBodyParams("chlid", "news_news_top")
        }

        return requestBuilder
    }

    /**
     * True only for the tab_news_article_bottom_audio key while the customize setting is off. A
     * missing setting reads as on, which gives false.
     */
    fun shouldShowBottomAudio(carChannelKey: String?): Boolean {
        val settingPrefs = SettingPrefs.getSettingPrefs()
        val ifCustomize = settingPrefs.getBoolean("setting_key_if_customize_open", true)
        return carChannelKey == "tab_news_article_bottom_audio" && !ifCustomize
    }

    override fun getUnreadListKey(): String {
        return "radio_list"
    }
}
