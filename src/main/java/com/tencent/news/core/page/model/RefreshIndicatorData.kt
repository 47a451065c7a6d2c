/*
 * Serializable refresh indicator payload that adds nothing to StructBtnWidgetData.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

@Serializable
class RefreshIndicatorData: StructBtnWidgetData() {
    companion object
}
