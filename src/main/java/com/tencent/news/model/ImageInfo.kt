package com.tencent.news.model

import com.tencent.news.model.pojo.Item
import java.io.Serializable

/**
 * 图集模块
 */
data class ImageInfo(
    val imagelist: List<Image>,
    val enableShare: Boolean? = null,
    val child: String? = null,
    val item: Item? = null
) : Serializable {}
