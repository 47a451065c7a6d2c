/*
 * Wraps the "lead_pic" JSON object for Gson; leadPicData may be null.
 */
package com.tencent.news.model.pojo.tag

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LeadPic(
    @SerializedName("lead_pic") var leadPicData: LeadPicData?,
) : Serializable {
    companion object {
        private const val serialVersionUID = 1583518026997970248L
    }
}
