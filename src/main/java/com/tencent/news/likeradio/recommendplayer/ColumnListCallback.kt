/*
 * Routes request outcomes to two lambdas. A cancel, an error, or a success with no body or a
 * nonzero code calls onFailure; otherwise the column list goes to onColumnsLoaded.
 */
package com.tencent.news.likeradio.recommendplayer

import com.tencent.news.likeradio.channel.FMChannelItem
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

/**
 * 推荐音乐播放器歌单的列表请求的回调
 */
class ColumnListCallback(
    private val onFailure: () -> Unit,
    private val onColumnsLoaded: (List<FMChannelItem>) -> Unit
) : ResponseCallback<RecommendPlayerResp> {
    override fun onCanceled(
        request: TNRequest<RecommendPlayerResp>?,
        result: CommandResult<RecommendPlayerResp>?
    ) {
        // Cancellation counts as failure too.
        onFailure.invoke()
    }

    override fun onError(
        request: TNRequest<RecommendPlayerResp>?,
        result: CommandResult<RecommendPlayerResp>?
    ) {
        onFailure.invoke()
    }

    override fun onSuccess(
        request: TNRequest<RecommendPlayerResp>?,
        result: CommandResult<RecommendPlayerResp>?
    ) {
        val resp = result?.data
        // 无返回体或返回码非 0 均视为失败
        if (resp == null || resp.code != 0) {
            onFailure.invoke()
            return
        }
        // A missing data wrapper or a null column_list becomes an empty list, so a success with
        // zero columns still calls onColumnsLoaded, not onFailure.
        onColumnsLoaded.invoke(resp.data?.column_list.orEmpty())
    }
}
