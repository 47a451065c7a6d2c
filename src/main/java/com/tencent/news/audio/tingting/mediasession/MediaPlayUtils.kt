/*
 * Starts audio playback of top news when entered from the media center. playTopNews picks the
 * path. If getItemId still returns a saved id, that item's detail is fetched and played through
 * AudioDetailHelper. Otherwise the news_news_top channel is fetched and its items become the play
 * list. Both paths go through MediaDataFetcher, whose requesting flag blocks repeated starts.
 */
package com.tencent.news.audio.tingting.mediasession

import com.tencent.news.audio.AudioDetailHelper
import com.tencent.news.audio.tingting.pojo.TingTingChannel
import com.tencent.news.audio.tingting.utils.AudioPlayUtils
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.FullNewsDetail
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.AppUtil
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

/**
 * 播放资讯(mediaCenter 进入)
 */
fun playTopNews() {
    // Returns early while a fetch is outstanding, so repeated triggers do not send duplicate
    // requests.
    if (isFetching()) {
        LogFacade.warnMessage("MediaPlayUtils", "正在请求中，不要重复发起请求")
        return
    }
    val id = getItemId()
    if (id.isEmpty()) {
        fetchChannelAndPlay("news_news_top")
    } else {
        fetchAndPlay(id, "news_news_top")
    }
}

/**
 * 请求播放
 */
private fun fetchAndPlay(itemId: String, channel: String) {
    MediaDataFetcher.fetchItem(itemId, channel, object : ResponseCallback<Any> {

        override fun onSuccess(request: TNRequest<Any>?, result: CommandResult<Any>?) {
            val data = result?.data
            // A result that is not a FullNewsDetail, null included, ends here without playing.
            if (data !is FullNewsDetail) return

            LogFacade.warnMessage("MediaPlayUtils", "title:${data.getmItem().title} ")
            AudioDetailHelper(data.getmItem(), data.getmDetail(), 3)
                .handleDetailClick(channel, AppUtil.getGlobalApplication(), "mediaCenter")
        }

        // Cancel and error outcomes are ignored, so playback does not start.
        override fun onCanceled(request: TNRequest<Any>?, result: CommandResult<Any>?) {
        }

        override fun onError(request: TNRequest<Any>?, result: CommandResult<Any>?) {
        }
    })
}

/**
 * 请求频道,播放频道
 */
private fun fetchChannelAndPlay(channel: String) {
    MediaDataFetcher.fetchChannel(channel, object : TingTingChannelListener {
        override fun onFail(msg: String) {
            LogFacade.warnMessage("MediaPlayUtils", msg)
        }

        override fun onSuccess(tingTingChannel: TingTingChannel?, items: List<Item>) {
            // A null channel leaves the play list unchanged even when items arrived.
            tingTingChannel?.let {
                AudioPlayUtils.setPlayList(items, null, it)
            }
        }
    })
}

fun isFetching(): Boolean {
    return MediaDataFetcher.getRequesting()
}
