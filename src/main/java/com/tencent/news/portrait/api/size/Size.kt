package com.tencent.news.portrait.api.size

import java.io.Serializable

/**
 * 尺寸
 */
data class Size(
    var width: Float,
    var height: Float,
) : Serializable
