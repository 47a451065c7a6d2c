/*
 * Service implementation of VideoDataCallback that passes every ready video item and its arguments
 * straight to the request manager's startRequest.
 */
package com.tencent.news.kkvideo.detail.data

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service

@Service
class VideoDetailDataService : VideoDataCallback {
    override fun onVideoDataReady(item: Item, channelKey: String?, from: String?, newsId: String?) {
        VideoDetailRequestManager.getInstance().startRequest(item, channelKey, from, newsId)
    }
}
