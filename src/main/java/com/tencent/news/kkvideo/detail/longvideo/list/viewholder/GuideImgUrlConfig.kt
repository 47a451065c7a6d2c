/*
 * Serializable day and night image URLs plus a ratio, all nullable.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import java.io.Serializable

internal data class GuideImgUrlConfig(
    val day: String?,
    val night: String?,
    val ratio: Float?
) : Serializable
