package com.tencent.news.ui.view

import java.io.Serializable

/**
 * 听文章
 */
class PlayTTSFragmentEvent(
    val articleId: String,
    val index: Int,
    val from: Int
): Serializable
