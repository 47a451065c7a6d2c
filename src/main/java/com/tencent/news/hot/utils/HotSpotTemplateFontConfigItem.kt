/*
 * One length threshold rule: it applies to texts at least len long and supplies size converted by
 * intToDp.
 */
package com.tencent.news.hot.utils

import com.tencent.news.utils.adapt.intToDp
import java.io.Serializable

data class HotSpotTemplateFontConfigItem(
    private var len: Int = -1,
    private var size: Int = -1,
) : Serializable {
    /**
     * The -1 defaults mark fields absent from the JSON, so such items never match.
     */
    private fun isValid() = len > -1 && size > -1

    fun matched(length: Int) = isValid() && length >= len

    /**
     * 此处单位转换
     */
    fun getTextSize() = size.intToDp()
}
