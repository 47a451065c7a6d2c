package com.tencent.news.longvideo.tvcategory.root

import java.io.Serializable

/**
 * @param column 筛选栏型ID
 * @param selectId 当前筛选选项ID
 */
data class SchemeFilterData(val column: String, val selectId: String) : Serializable
