/*
 * Serializable record describing a started live: room id, state, start time, type and display
 * text.
 */
package com.tencent.news.live.biz.tips

import java.io.Serializable

data class LiveStartData(
    val cmsid: String?,
    val tips: String?,
    val title: String?,
    val nickname: String?,
    val avatar: String?,
    val room_state: Int,
    val room_id: Int,
    val start_live_time: Int,
    val live_type: Int
) : Serializable
