/*
 * Gson-mapped map picture record; each field defaults to empty but JSON null can still set null.
 */
package com.tencent.news.model.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @Description:地图图片信息
 */
class MapPicData : Serializable {
    @SerializedName("img_src")
    var imgSrc: String? = ""

    @SerializedName("desc")
    var desc: String? = ""

    @SerializedName("url")
    var url: String? = ""
}
