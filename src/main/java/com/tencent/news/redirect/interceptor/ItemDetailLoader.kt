/*
 * Data fetcher that, when fetch runs, looks up the VideoDataCallback service and hands it the
 * stored item, scene, source and extra.
 */
package com.tencent.news.redirect.interceptor

import com.tencent.news.kkvideo.detail.data.VideoDataCallback
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.data.DataFetcher
import com.tencent.news.qnrouter.service.Services

class ItemDetailLoader(item: Item, scene: String, source: String, extra: String?) : DataFetcher<Any?> {
    /**
     * Mutable properties read only when fetch runs, so changes made before then are what the
     * service receives.
     */
    var item: Item = item
    var scene: String = scene
    var source: String = source
    var extra: String? = extra

    override fun fetch(callback: DataFetcher.DataCallback<Any?>?, params: HashMap<String, String>?, vararg args: String) {
        val videoData = Services.get(VideoDataCallback::class.java)
        // If no VideoDataCallback is registered, the safe call skips this silently.
        videoData?.onVideoDataReady(item, scene, source, extra)
    }
}
