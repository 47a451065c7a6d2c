/*
 * Holds the data for one related live room, filled from JSON through Gson's @SerializedName key
 * mapping, and is Serializable so the whole object can go through Java serialization.
 */
package com.tencent.news.model.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Not every constructor parameter has a default, so Gson creates instances without calling this
 * constructor. A missing JSON key therefore leaves its field null, even where the type is
 * non-null, and roomTitle stays null instead of taking its empty-string default.
 */
data class RelateLiveInfo(

    /**
     * 直播间id
     */
    @SerializedName("room_id")
    val roomId: String,

    /**
     * 直播间关注的人数
     */
    @SerializedName("popularity")
    val popularity: Int,

    /**
     * 主播关联媒体的id
     */
    @SerializedName("cms_id")
    val cmsId: String,

    /**
     * 主播头像
     */
    @SerializedName("header")
    val headerUrl: String,

    /**
     * 主播名字
     */
    @SerializedName("user_name")
    val cpName: String,

    /**
     * 直播状态
     */
    @SerializedName("room_state")
    val rootState: Int,

    /**
     * 直播间标题
     */
    @SerializedName("room_title")
    val roomTitle: String? = "",

    /**
     * 直播开始时间
     */
    @SerializedName("start_time")
    val startTime: Long?,

    /**
     * 直播结束时间
     */
    @SerializedName("end_time")
    val endTime: Long?,

    @SerializedName("suid")
    val suid : String?
) : Serializable
