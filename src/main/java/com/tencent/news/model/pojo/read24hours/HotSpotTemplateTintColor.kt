/*
 * Pairs a day color string with a night color string for a template tint.
 */
package com.tencent.news.model.pojo.read24hours

import java.io.Serializable

data class HotSpotTemplateTintColor(
    val day: String? = null,
    val night: String? = null
) : Serializable {

    /**
     * Valid only when both strings are non-null and non-empty.
     */
    fun isValid() = !day.isNullOrEmpty() && !night.isNullOrEmpty()

}
