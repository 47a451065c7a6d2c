package com.tencent.news.model.pojo.tag

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A lead picture of a tag page in its sizes (by width).
 */
data class LeadPicData(
    @SerializedName("1000") var pic1000SizeData: LeadPicSizeData?,
    @SerializedName("641") var pic641SizeData: LeadPicSizeData?,
) : Serializable
