/*
 * Serializable search button payload that adds nothing to StructBtnWidgetData.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

@Serializable
class SearchBtnData: StructBtnWidgetData() {
    companion object
}
