package com.tencent.news.model

import java.io.Serializable

/**
 * 图集模块-图片
 */
data class Image(val url: String, val desc: String? = null) : Serializable {}
