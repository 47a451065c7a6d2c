/*
 * Lets the app's cast code read an SDK VideoInfo through VideoInfo2. Every property is a getter
 * over the current info, so replacing info changes all later reads.
 */
package com.tencent.news.cast.projection

import com.lanvenex.projection.common.entity.VideoInfo
import com.tencent.news.cast.api.VideoInfo2

/**
 * Exposes a projection SDK [VideoInfo] as a [VideoInfo2].
 */
class VideoInfoAdapter(var info: VideoInfo) : VideoInfo2 {
    override val cid: String?
        get() = info.cid
    override val duration: Long
        get() = info.duration
    override val offset: Long
        get() = info.offset
    override val result: String?
        get() = info.result
    /**
     * The title comes from the SDK's vidTitle field.
     */
    override val title: String
        get() = info.vidTitle
    override val vid: String
        get() = info.vid
    override val errorMessage: String?
        get() = info.lid
}
