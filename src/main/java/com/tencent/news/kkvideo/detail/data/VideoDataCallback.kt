/*
 * Callback contract, marked @Api, handing over a video item with its channel, source and news id.
 */
package com.tencent.news.kkvideo.detail.data

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoDataCallback {
    fun onVideoDataReady(item: Item, channelKey: String?, from: String?, newsId: String?)
}
