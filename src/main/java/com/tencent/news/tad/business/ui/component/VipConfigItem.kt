/*
 * Describes one configured entry; every field has a default, so any subset of values can be given,
 * and the item is Serializable.
 */
package com.tencent.news.tad.business.ui.component

import java.io.Serializable

data class VipConfigItem(
    val schema: String = "",
    val btn_id: String = "",
    val aspect_ratio: Float = 1f,
    val icon_url: String = "",
    val night_icon_url: String = "",
    val isMore: Boolean = false,
    val originPrice: Int = 0,
    val price: Int = 0,
    val moreText: String = "",
    val title: String = "",
    val tipsText: String = ""
) :
    Serializable {

    /**
     * Needs a positive aspect_ratio plus non-blank day and night icon URLs; for example, a ratio
     * of 0 gives false.
     */
    fun isImageStyle(): Boolean {
        return aspect_ratio > 0f && icon_url.isNotBlank() && night_icon_url.isNotBlank()
    }

    fun isMoreStyle(): Boolean {
        return isMore
    }
}
