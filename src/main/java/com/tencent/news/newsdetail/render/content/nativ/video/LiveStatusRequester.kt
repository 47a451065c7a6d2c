/*
 * Declares the single call that starts a live-status fetch by progid, aid and channel.
 */
package com.tencent.news.newsdetail.render.content.nativ.video

interface LiveStatusRequester {

    /**
     * 拉取直播状态
     */
    fun fetchLiveStatus(progid: String?, aid: String, channel: String?)
}
