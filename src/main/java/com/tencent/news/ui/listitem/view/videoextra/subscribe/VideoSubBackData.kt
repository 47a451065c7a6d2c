/*
 * Holds a response's code, message and VideoSubDetail payload as one Serializable value.
 */
package com.tencent.news.ui.listitem.view.videoextra.subscribe

import java.io.Serializable

data class VideoSubBackData(
    val code: Int,
    val msg : String,
    val data: VideoSubDetail
) : Serializable
