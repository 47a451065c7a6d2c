package com.tencent.news.model

import java.io.Serializable

/**
 * The video of a [PublishData] (its video json): the video id.
 */
class VideoData : Serializable {
    var vid: String? = null
}
