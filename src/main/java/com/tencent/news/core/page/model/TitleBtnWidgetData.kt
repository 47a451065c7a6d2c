/*
 * Holds a title button's title and icon URL, both empty text by default but nullable.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

@Serializable
class TitleBtnWidgetData : StructWidgetData() {
    var title: String? = ""

    var iconUrl: String? = ""
}
