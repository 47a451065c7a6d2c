/*
 * Holds one deserialized breakpoint video entry; only the URL and MD5 are exposed through
 * IAdBrokenVideoInfo.
 */
package com.tencent.news.core.tads.model.interact

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 断点视频模型
 */
@Serializable
internal class AdBrokenVideoInfo : IAdBrokenVideoInfo,
    IKmmKeep {

    /**
     * Stays empty when the key is missing, and isDataValid treats a blank URL in the first entry
     * as invalid.
     */
    @SerialName("video_url")
    var video_url: String = ""

    @SerialName("video_md5")
    var video_md5: String = ""

    @SerialName("video_player_type")
    var video_player_type: Int = 0

    override val videoUrl: String
        get() = video_url

    override val videoMd5: String
        get() = video_md5
}
