/*
 * Turns the network outcomes of the category channel request into ChannelListCallback calls.
 * Cancellation and errors both report onError. A success reports onChannelsLoaded with cached set
 * to false only when a body was parsed, ret is 0 and data is non-null; otherwise it reports
 * onError.
 */
package com.tencent.news.longvideo.tvcategory.root

import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class TvCategoryNetCallback(
    private val callback: TvCategoryRepository.ChannelListCallback
) : ResponseCallback<TvCategoryChannelNetData> {
    override fun onCanceled(
        request: TNRequest<TvCategoryChannelNetData>?,
        result: CommandResult<TvCategoryChannelNetData>?
    ) {
        callback.onError()
    }

    override fun onError(
        request: TNRequest<TvCategoryChannelNetData>?,
        result: CommandResult<TvCategoryChannelNetData>?
    ) {
        callback.onError()
    }

    override fun onSuccess(
        request: TNRequest<TvCategoryChannelNetData>?,
        result: CommandResult<TvCategoryChannelNetData>?
    ) {
        val netData = result?.getData()
        // A nonzero ret counts as failure even when the transport itself succeeded.
        if (netData == null || netData.ret != 0) {
            callback.onError()
            return
        }

        val channelList = netData.data
        if (channelList != null) {
            callback.onChannelsLoaded(false, channelList)
        } else {
            callback.onError()
        }
    }
}
