/*
 * Gson-mapped title bar widget settings: type code, aspect ratio, day and night image URLs and a
 * jump scheme, all mutable and Java-serializable.
 */
package com.tencent.news.model.pojo.kk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * titleBar区域的挂件配置
 */
data class TitleBarWidgetConfig(
    // 类型
    @SerializedName("config_type")
    var configType: Int = TitleBarWidgetConfigType.UNSPECIFIED.type,
    // 宽高比
    @SerializedName("aspect_ratio")
    var aspectRatio: Float = 0f,
    // 日间模式图片url
    @SerializedName("daytime_image_url")
    var daytimeImageUrl: String? = "",
    // 夜间模式图片url
    @SerializedName("night_image_url")
    var nightImageUrl: String? = "",
    // 图片跳转schema
    @SerializedName("schema_url")
    var schemeUrl: String? = ""
) : Serializable {

    companion object {
        /**
         * A fixed serial version lets stored or passed copies deserialize while the fields stay
         * compatible.
         */
        private const val serialVersionUID = -3707793L
    }
}
