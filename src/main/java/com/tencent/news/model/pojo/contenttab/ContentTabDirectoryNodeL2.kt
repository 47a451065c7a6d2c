package com.tencent.news.model.pojo.contenttab

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 二级节点
 */
data class ContentTabDirectoryNodeL2(
    @SerializedName("link")
    val link: String?,
    @SerializedName("desc")
    val desc: String?,
) : Serializable
