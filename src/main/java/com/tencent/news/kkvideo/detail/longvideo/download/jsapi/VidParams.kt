/*
 * Parcelable holder for a vid list, which is empty when none is given.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.jsapi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VidParams(
    val vid: List<String> = listOf(),
) : Parcelable
