/*
 * Serializable page widget data adding grey mode, day and night themes, ad closing, business type,
 * title switch and column-pay settings to widget data.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

@Serializable
class StructPageWidgetData : StructWidgetData() {

    var grey_mode: Int = 0

    var theme: StructPageTheme? = null
    var night_theme: StructPageTheme? = null

    var close_all_ad: Int = 0

    @StructPageBusinessType
    var business_type: String = ""

    var title_switch: Int = 0

    var isColumnPay: Boolean = false

    companion object
}
