package com.tencent.ilive.base.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.Transient

/**
 * 直播节目日历单元格信息
 *
 * @property currentRoomInfo 当前直播间信息，不参与序列化
 */
data class LiveProgramCalendarCellInfo(
        var title: String = "",
        var cover: String = "",
        @SerializedName("item_name")
        var itemName: String = "",
        @SerializedName("room_state")
        var roomState: Int = 0,
        @SerializedName("order_state")
        var orderState: Int = 0,
        var timestamp: Long = 0L,
        @SerializedName("calendar_id")
        var calendarId: String = "",
        @SerializedName("room_id")
        var roomId: String = "",
        var pid: String = "",
        @SerializedName("cms_id")
        var cmsId: String = "",
        @SerializedName("playback_vid")
        var playbackVid: String?,
        @SerializedName("is_breaking_news")
        var isBreakingNews: Int = 0,
        @SerializedName("article_type")
        var articleType: String = "",
        @Transient
        var currentRoomInfo: NewsRoomInfoData? = null,
        @Transient
        var isLastDashLine: Boolean = false,
        @Transient
        var isNextDashLine: Boolean = false,
        @Transient
        var isVerticalDirection: Boolean = false): Serializable
