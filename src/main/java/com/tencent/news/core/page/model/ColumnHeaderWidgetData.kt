package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

/**
 * Header data of a paid column: its tag and how often it was read in all.
 */
@Serializable
class ColumnHeaderWidgetData : HeaderWidgetData() {
    var readCountAll: Long = 0
}
