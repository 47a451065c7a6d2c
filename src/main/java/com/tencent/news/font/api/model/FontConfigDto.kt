package com.tencent.news.font.api.model

import com.google.gson.annotations.SerializedName

// 字体配置信息
data class FontConfigDto(
    @SerializedName("font_id")
    var id: String,
    @SerializedName("font_name")
    var fontName: String,
    @SerializedName("font_img_day")
    var fontPicDay: String,
    @SerializedName("font_img_night")
    var fontPicNight: String,
    @SerializedName("needFixFont")
    var needFixFont: Boolean
)
