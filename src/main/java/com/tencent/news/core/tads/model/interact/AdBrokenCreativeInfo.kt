/*
 * Deserializes a breakpoint creative from the JSON keys material_appear_time and broken_video_list
 * and exposes it read-only through IAdBrokenCreativeInfo, while curPlayPosition stays settable at
 * runtime.
 */
package com.tencent.news.core.tads.model.interact

import com.tencent.news.core.extension.IKmmKeep
import com.tencent.news.core.extension.copyToList
import com.tencent.news.core.platform.api.getLong
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 断点创意模型
 */
@Serializable
internal class AdBrokenCreativeInfo : IAdBrokenCreativeInfo,
    IKmmKeep {

    /**
     * Stays 0 when the key is missing from the JSON.
     */
    @SerialName("material_appear_time")
    private var materialAppearTimeData: Long = 0

    @SerialName("broken_video_list")
    private var brokenVideoListData: List<AdBrokenVideoInfo>? = null

    override var curPlayPosition: Long = 0

    override val materialAppearTime: Long
        get() = materialAppearTimeData

    override val brokenVideoList: List<IAdBrokenVideoInfo>
        get() = brokenVideoListData.copyToList()

    override val redundantSize: Long
        get() {
            // Looked up with getLong on every access instead of coming from a deserialized field.
            return getLong("ad_broken_video_redundant")
        }
}
