/*
 * Resolves a car channel from the route parameters and fetches the next audio item through that
 * channel's radio list cache. It then starts playback and hands the item to the caller. An unknown
 * channel or a missing cache ends early with an error code and a short toast.
 */
package com.tencent.news.car.loader

import android.widget.Toast

import car.api.model.getChannelExtraData
import car.api.model.setChannelExtraData
import car.api.model.CarChannelModel

import com.tencent.news.car.controller.CarAudioManager
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.data.DataFetcher
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.arch.getCacheItem

import java.util.HashMap

@Service(implName = "carFullAudioFetcher", service = DataFetcher::class, singleton = false)
class CarFullAudioFetcher : DataFetcher<Item> {

    override fun fetch(
        callback: DataFetcher.DataCallback<Item>?,
        extraData: HashMap<String, String>?,
        vararg params: String
    ) {

        callback?.onComplete()

        // A missing or blank first parameter becomes an empty news id, which later suppresses the
        // replacement notice.
        val newsId = params.getOrNull(0).takeIf { it.isNullOrBlank().not() } ?: ""
        val channelId = params.getOrNull(1).takeIf { it.isNullOrBlank().not() } ?: "tab_news_article_bottom_audio"

        // The channel is looked up by channelKey among the default models, and a match that is not
        // a CarChannelModel counts as not found.
        val targetChannelModel = CarChannelModels.getDefaultChannelModels()
            .find { it?.channelKey == channelId } as? CarChannelModel

        if (targetChannelModel == null) {
            callback?.onError(400, "invalid channelId:$channelId")
            ToastHelper2.getInstance().showShort("频道ID错误")
            return
        }

        setChannelExtraData(targetChannelModel, channelId)

        // The safe cast yields null when the cached object for this model is not a
        // CarRadioListCache.
        val listCache = getCacheItem(targetChannelModel, 71) as? CarRadioListCache

        if (listCache == null) {
            ToastHelper2.getInstance().showShort("网络请求出错，请稍后重试")
            callback?.onError(500, "create CarMainListCache failed")
            return
        }

        listCache.sourceId = newsId

        listCache.setCallback { isSuccess, item ->
            if (!isSuccess || item == null) {
                ToastHelper2.getInstance().showShort("网络请求出错，请稍后重试")
                callback?.onError(500, "car full audio fetch failed")
            } else {
                // Playback and onData run on the main thread, whatever thread the cache callback
                // arrives on.
                AppUtil.postToMainThread {
                    val targetNewsId = item.id
                    // The notice shows only when both ids are non-blank and differ, for example a
                    // request for "a1" that receives "b2".
                    if (targetNewsId.isBlank().not() && newsId.isBlank().not() && targetNewsId != newsId) {
                        Toast.makeText(AppUtil.getGlobalApplication(), "当前文章已不可用，将为您播放其他新闻", Toast.LENGTH_SHORT).show()
                    }
                    CarAudioManager.playOrResume(targetNewsId, channelId, channelId)
                    callback?.onData(item)
                }
            }
        }
        listCache.queryNext(9, 2, false)
    }
}
