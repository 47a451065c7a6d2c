package com.tencent.news.model.pojo.tag

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One size of a lead picture: its url and pixel size.
 */
data class LeadPicSizeData(
    @SerializedName("imgurl") var imageUrl: String?,
    var width: Int?,
    var height: Int?,
) : Serializable
