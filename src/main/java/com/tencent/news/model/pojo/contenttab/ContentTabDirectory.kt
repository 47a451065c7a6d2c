package com.tencent.news.model.pojo.contenttab

import com.google.gson.annotations.SerializedName

/**
 * 内容tab 目录
 */
data class ContentTabDirectory(
    @SerializedName("list")
    val list: List<ContentTabDirectoryNodeL1>?,
    @SerializedName("enable")
    val enable: Int?,
): java.io.Serializable
