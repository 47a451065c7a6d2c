/*
 * Holds two integers, count and status, as the Serializable payload nested inside
 * VideoSubBackData.
 */
package com.tencent.news.ui.listitem.view.videoextra.subscribe

import java.io.Serializable

data class VideoSubDetail(
    val count: Int,
    val status : Int,
) : Serializable
