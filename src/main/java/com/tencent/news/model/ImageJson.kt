package com.tencent.news.model

import java.io.Serializable

/**
 * 图集跳转参数
 */
data class ImageJson(
    val images: ImageInfo,
    val viewPosInfo: String? = null,
    val index: Int? = null,
    val enableDownload: Boolean? = null,
    val showDesc: Boolean? = null
) : Serializable {}
