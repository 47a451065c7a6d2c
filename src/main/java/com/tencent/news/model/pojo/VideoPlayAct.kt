/*
 * Serializable holder for an optional video title and poster.
 */
package com.tencent.news.model.pojo

import java.io.Serializable

data class VideoPlayAct(
    val title: String?,
    val poster: String?
) : Serializable
