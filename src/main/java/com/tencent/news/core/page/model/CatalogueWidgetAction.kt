/*
 * Serializable catalogue widget action that adds one Boolean flag, false by default, to
 * StructWidgetAction.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

/**
 * 目录 Widget 的 action
 */
@Serializable
class CatalogueWidgetAction : StructWidgetAction() {
    var catalogueNoCountLimit: Boolean = false

    companion object
}
