/*
 * Supplies the channel list for a long-video category, either from a SharedPreferences cache or
 * from a network request. loadChannelList serves the cached Data when it holds channels. Otherwise
 * it requests, and a TvCategoryCacheCallback forwards the result and then saves it.
 * refreshChannelList requests and only saves. The cache is one JSON entry that is not keyed by
 * category id.
 */
package com.tencent.news.longvideo.tvcategory.root

import com.tencent.news.api.NewsListRequestFactory
import com.tencent.news.model.GsonProvider
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.utils.AppUtil

open class TvCategoryRepository {

    interface ChannelListCallback {
        fun onChannelsLoaded(cached: Boolean, data: TvCategoryChannelNetData.Data)
        fun onError()
    }

    /**
     * Open, so subclasses may replace the request. The response body is parsed by
     * parseChannelNetData, and the outcome is routed through TvCategoryNetCallback.
     */
    open fun requestChannelList(categoryId: String, callback: ChannelListCallback) {
        NewsListRequestFactory
            .createRequest<TvCategoryChannelNetData>(
                "gw/long_video/category",
                categoryId,
                null,
                "detail",
                ""
            )
            .jsonParser { parseChannelNetData(it) }
            .response(TvCategoryNetCallback(callback))
            .submit()
    }

    fun loadChannelList(categoryId: String, callback: ChannelListCallback) {
        val cached = getCachedChannelData()
        // A null or empty cached list counts as a miss, so an empty saved response still leads to
        // a network request.
        if (cached != null && !cached.channelList.isNullOrEmpty()) {
            callback.onChannelsLoaded(true, cached)
        } else {
            requestChannelList(categoryId, TvCategoryCacheCallback(callback, this))
        }
    }

    fun getCachedChannelData(): TvCategoryChannelNetData.Data? {
        val sf = AppUtil.getSharedPreferences("long_video_category", 0)
        val channelsData = sf.getString("channel_list_key", "")
        var data: TvCategoryChannelNetData.Data? = null
        try {
            // Gson exceptions are swallowed below, so malformed cached JSON leaves data null and
            // is treated as no cache.
            data = GsonProvider.getGsonInstance().fromJson(channelsData, TvCategoryChannelNetData.Data::class.java)
        } catch (e: Exception) {
            // 缓存内容无法解析时按无缓存处理
        }
        return data
    }

    fun saveChannelData(data: TvCategoryChannelNetData.Data) {
        val sf = AppUtil.getSharedPreferences("long_video_category", 0)
        val editor = sf.edit()
        editor.putString("channel_list_key", GsonProvider.getGsonInstance().toJson(data))
        PrefsHelper.applyEditor(editor)
    }

    fun refreshChannelList(categoryId: String) {
        requestChannelList(categoryId, object : ChannelListCallback {
            override fun onChannelsLoaded(cached: Boolean, data: TvCategoryChannelNetData.Data) {
                saveChannelData(data)
            }

            // Failures are ignored here, and the previously saved cache stays as it was.
            override fun onError() {}
        })
    }

    companion object {
        fun parseChannelNetData(networkResponse: String): TvCategoryChannelNetData {
            return GsonProvider.getGsonInstance().fromJson(networkResponse, TvCategoryChannelNetData::class.java)
        }
    }
}
