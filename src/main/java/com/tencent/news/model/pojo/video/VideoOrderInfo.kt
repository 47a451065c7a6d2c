/*
 * Carries a video's order text, optional start time, and a mutable order flag and count, as a
 * Parcelable and Serializable value.
 */
package com.tencent.news.model.pojo.video

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class VideoOrderInfo(
    val desc: String,
    val startTime: String?,
    var isOrder: Int,
    var orderTotal: Int
) : Serializable , Parcelable
