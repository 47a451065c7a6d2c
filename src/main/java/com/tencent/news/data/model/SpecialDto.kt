/*
 * Carries a titled, counted group of node contents as one serializable value.
 */
package com.tencent.news.data.model

import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.ItemHelper
import java.io.Serializable

/**
 * Gson reads the JSON key speciallistTitle into specialListTitle, and nodeContents may be null.
 */
data class SpecialDto (
    @SerializedName("speciallistTitle")
    val specialListTitle: String,
    val specialCount: Int,
    val nodeContents: ArrayList<ItemHelper.NodeContents>?
) : Serializable
