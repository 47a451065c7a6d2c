package com.tencent.ilive.audiencepages.room.tabs.cache

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Open so HighlightVideoInfo can reuse these fields.
 */
open class EpisodeVideoInfo : Serializable {

    /*
     * name->文件名
     * cover->封面图
     * vid->视频id
     * duration->时长
     * pay_status -> 付费状态
     */

    /**
     * 文件名
     **/
    var name: String? = null

    /**
     * 封面图
     **/
    var cover: String? = null

    /**
     * 视频id
     **/
    var vid: String? = null

    /**
     * 时长
     **/
    var duration: String? = null

    /**
     * 入口播放该视频 true 播放 false 默认值
     **/
    var isDefaultPlay: Boolean = false

    /**
     * Only this field is renamed for Gson; the others match their JSON keys by field name.
     */
    @SerializedName("pay_status")
    var payStatus: String? = null

    // "0" and "8" are the pay states that do not require VIP
    fun needVip(): Boolean {
        // A null or empty payStatus also counts as free, so only a present value other than "0" or
        // "8" requires VIP.
        return !payStatus.isNullOrEmpty() && payStatus != "0" && payStatus != "8"
    }
}
