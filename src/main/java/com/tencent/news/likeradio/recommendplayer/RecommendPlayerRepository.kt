/*
 * Builds and starts the column-list POST request. The JSON body is parsed into
 * RecommendPlayerResp, and a ColumnListCallback then calls the given success or failure lambda.
 */
package com.tencent.news.likeradio.recommendplayer

import com.tencent.news.constants.UrlConstants
import com.tencent.news.likeradio.channel.FMChannelItem
import com.tencent.news.utils.GsonUtils
import com.tencent.renews.network.base.command.TNRequest

/**
 * 推荐音乐播放器仓库
 */
object RecommendPlayerRepository {
    /**
     * 解析列表请求的返回体
     * @param response  请求的返回体
     * @return 返回体
     */
    private fun parseResponse(response: String?): RecommendPlayerResp? {
        // A null body string gives null here, which ColumnListCallback then treats as failure.
        return response?.let { GsonUtils.fromJson(it, RecommendPlayerResp::class.java) }
    }

    /**
     * 获取歌单列表
     *
     * @param createNewListType 当前模块的类型
     * @param channelId 歌单对应的频道ID
     * @param selectChannelId 当前选中的频道ID
     * @param onColumnsLoaded 加载成功的回调
     * @param onFailure 加载失败的回调
     */
    fun requestColumnList(
        createNewListType: String,
        channelId: String,
        selectChannelId: String,
        onColumnsLoaded: (List<FMChannelItem>) -> Unit,
        onFailure: () -> Unit
    ) {
        // The endpoint is readHostUrl plus radio_column_list. The body carries channelId,
        // createNewListType (sent as scene_type) and selectChannelId.
        TNRequest.PostRequest<RecommendPlayerResp>(
            UrlConstants.readHostUrl + "radio_column_list"
        ).addBodyParam("channel_id", channelId
        ).addBodyParam("scene_type", createNewListType
        ).addBodyParam("select_channel_id", selectChannelId
        ).responseOnMain(true
        ).jsonParser {
            parseResponse(it)
        }.response(ColumnListCallback(onFailure, onColumnsLoaded)).build().start()
    }
}
