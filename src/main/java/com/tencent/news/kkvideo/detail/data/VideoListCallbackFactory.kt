/*
 * Factory, marked @Api, that builds a VideoListCallback from a detail callback, an on-demand
 * item-list supplier, the video item, channel and comment id.
 */
package com.tencent.news.kkvideo.detail.data

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoListCallbackFactory {
    /**
     * 创建视频列表回调
     *
     * @param itemsGetter 获取 Item 列表的实现
     * @return 视频列表回调
     */
    fun createCallback(
        videoDetailCallback: VideoDetailCallback,
        itemsGetter: Function0<List<Item>>,
        videoItem: Item,
        videoChannel: String,
        commentId: String
    ): VideoListCallback
}
