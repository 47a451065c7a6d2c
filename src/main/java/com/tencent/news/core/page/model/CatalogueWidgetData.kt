/*
 * Serializable catalogue widget data holding an optional list of CatalogueSection, which stays
 * null until it is set.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

/**
 * 目录 Widget 的数据
 */
@Serializable
class CatalogueWidgetData : StructWidgetData() {
    var catalogueData: List<CatalogueSection>? = null

    companion object
}
