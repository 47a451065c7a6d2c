/*
 * Parcelable record of the fields from a push click, each nullable so absent values can pass
 * through.
 */
package com.tencent.news.push

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TPNSClickMsgData(
    val pushExtra: String?,
    val articleId: String?,
    val templateId: String?,
    val channelType: Int?,
    val msgId: Long?,
    val actionType:Long?
) : Parcelable
