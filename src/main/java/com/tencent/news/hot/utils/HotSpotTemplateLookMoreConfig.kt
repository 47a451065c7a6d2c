/*
 * Holds the guide settings that Gson maps from JSON. The getters turn absent fields into defaults:
 * -1 for position and count, and an empty string for the animation URL (through nullToEmpty).
 */
package com.tencent.news.hot.utils

import com.google.gson.annotations.SerializedName
import com.tencent.news.utils.text.StringUtil
import java.io.Serializable

internal data class HotSpotTemplateLookMoreConfig(
    @SerializedName("guide_position")
    private val guidePosition: Int?,
    @SerializedName("guide_num")
    private val guideTimes: Int?,
    @SerializedName("guide_lottie_android")
    private val guideLottieUrl: String?
): Serializable {

    fun getGuideLottieUrl(): String {
        return StringUtil.nullToEmpty(this.guideLottieUrl)
    }

    /**
     * 获取引导位置
     */
    fun getGuidePosition(): Int {
        // -1 here matches the value the fallback config uses for an unknown position.
        return guidePosition ?: -1
    }

    /**
     * 获取显示引导次数
     */
    fun getGuideTimes(): Int {
        return guideTimes ?: -1
    }
}
