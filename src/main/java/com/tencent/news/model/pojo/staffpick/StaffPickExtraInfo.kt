/*
 * Holds a staff pick's optional tint color and cover time, which Gson reads from tint_color and
 * cover_time.
 */
package com.tencent.news.model.pojo.staffpick

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StaffPickExtraInfo(

    @SerializedName("tint_color")
    var tintColor: StaffPickTintColor? = null,

    /**
     * 封面时间
     */
    @SerializedName("cover_time")
    var coverTime: Long? = null
) : Serializable
