/*
 * Presents an SDK SingleUrlVideo as a VideoInfo2. Every property except vid reads through to the
 * wrapped video on each access, so reassigning video changes what later reads return.
 */
package com.tencent.news.cast.projection

import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo
import com.tencent.news.cast.api.VideoInfo2

class UrlVideoAdapter(var video: SingleUrlVideo, override var vid: String) : VideoInfo2 {
    override val duration: Long
        get() = video.duration
    override val offset: Long
        get() = video.offset
    override val result: String?
        get() = video.result
    override val title: String
        get() = video.title
    override val streamUrl: String?
        get() = video.url
}
