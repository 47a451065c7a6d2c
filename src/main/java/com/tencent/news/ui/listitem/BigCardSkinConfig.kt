/*
 * Day and night skin settings for a large card, read from JSON by Gson and Serializable so the
 * whole object can be passed through Java serialization.
 */
package com.tencent.news.ui.listitem

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Gson can fill in only the keys present; a JSON null still
 * yields null strings, and guideImageWHRatio reads the key "guideImageWHRadio".
 */
data class BigCardSkinConfig(
    val skinId: String? = "",
    val skinColorDay: String? = "",
    val skinColorNight: String? = "",
    val bgUrlDay: String? = "",
    val bgUrlNight: String? = "",

    val headerBgDay: String? = "",
    val headerBgNight: String? = "",

    val cardLogoDay: String? = "",
    val cardLogoNight: String? = "",
    val cardLogoRatio: Float = 0f,

    val adUrlDay: String? = "",
    val adUrlNight: String? = "",
    val adRatio: Float = 0f,
    val adScheme: String? = "",

    val imageBtnDay: String? = "",
    val imageBtnNight: String? = "",
    val imageBtnWHRatio: Float = 0f, // 宽:高
    val imageBtnScheme: String? = "",

    val guideImageDay: String? = "",
    val guideImageNight: String? = "",
    @SerializedName("guideImageWHRadio")
    val guideImageWHRatio: Float = 0f // 宽:高
) : Serializable {
    companion object BigCardSkinConfigCompanion {
        /**
         * A private const in the companion compiles to a static field on this class, where Java
         * serialization finds the version id.
         */
        private const val serialVersionUID = -2663597L
    }
}
