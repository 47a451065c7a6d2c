/*
 * Immutable value pairing a channel ID with its share document info.
 */
package com.tencent.news.hot.event

import com.tencent.news.model.pojo.ShareDoc

data class Update24HourShareData(
    val channelId: String,
    val shareDoc: ShareDoc.Info
)
