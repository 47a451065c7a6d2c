/*
 * Picks a font size for a template's title or subtitle from its threshold items by text length;
 * null lists, null items and no match give null.
 */
package com.tencent.news.hot.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HotSpotTemplateFontConfig(
    private var title: List<HotSpotTemplateFontConfigItem?>?,
    @SerializedName("subtitle") private var subTitle: List<HotSpotTemplateFontConfigItem?>?
) : Serializable {
    fun getSubTitleTextSize(length: Int): Int? = getTextSize(subTitle, length)

    fun getTitleTextSize(length: Int): Int? = getTextSize(title, length)

    // 取最后一个匹配项的字号
    private fun getTextSize(list: List<HotSpotTemplateFontConfigItem?>?, length: Int): Int? {
        var textSize: Int? = null
        // Item order decides the result: items {len 0, size 16} then {len 10, size 14} give 14 for
        // length 12 and 16 for length 5.
        list?.forEach {
            if (true == it?.matched(length)) {
                textSize = it.getTextSize()
            }
        }
        return textSize
    }
}
