/*
 * Gson maps each first-level directory entry: a link, a description, optional second-level
 * children, plus a mutable isSelect flag that defaults to false.
 */
package com.tencent.news.model.pojo.contenttab

import com.google.gson.annotations.SerializedName

data class ContentTabDirectoryNodeL1(
    @SerializedName("link")
    val link: String?,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("sub_list")
    val subList: List<ContentTabDirectoryNodeL2>?,
    // 是否被点击了
    var isSelect: Boolean = false,
): java.io.Serializable
