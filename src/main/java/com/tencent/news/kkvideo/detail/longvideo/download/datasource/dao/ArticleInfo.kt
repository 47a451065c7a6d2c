package com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao

import androidx.annotation.Keep
import androidx.room.ColumnInfo

/**
 * 添加 @Keep 注解，用于防止在使用代码混淆工具时，该类被错误地混淆。
 */
@Keep
data class ArticleInfo(
    @ColumnInfo(name = "aid")
    val id: String? = "",
    @ColumnInfo(name = "atitle")
    val title: String? = "",
    @ColumnInfo(name = "atype")
    val type: String? = "",
    @ColumnInfo(name = "imgUrl")
    val imgUrl: String? = "",
)
