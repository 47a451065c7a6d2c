/*
 * Maps an ad order's numbered resource URLs and video fields onto IKmmAdOrderRes names, passing
 * each read and write to the order.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.IKmmKeep

class KmmAdOrderResDto(val order: KmmAdOrder) : IKmmAdOrderRes, IKmmKeep {
    /**
     * imgRes0 to imgRes2 correspond to resource_url0 to resource_url2 on the order.
     */
    override var imgRes0: String
        get() = order.resource_url0
        set(value) { order.resource_url0 = value }
    override var imgRes1: String
        get() = order.resource_url1
        set(value) { order.resource_url1 = value }
    override var imgRes2: String
        get() = order.resource_url2
        set(value) { order.resource_url2 = value }

    /**
     * videoId is the order's video field, kept separate from videoUrl.
     */
    override var videoId: String
        get() = order.video
        set(value) { order.video = value }
    override var videoUrl: String
        get() = order.video_url
        set(value) { order.video_url = value }
    override var videoDuration: Long
        get() = order.video_duration
        set(value) { order.video_duration = value }
}
