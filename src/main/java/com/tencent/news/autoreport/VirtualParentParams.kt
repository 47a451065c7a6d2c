/*
 * Mutable virtual parent element: eid, level, params and an optional further parent.
 */
package com.tencent.news.autoreport

data class VirtualParentParams @JvmOverloads constructor(
    var parentEid: String? = "em_item_article",
    var level: Int = 1,
    var params: Map<String, Any?>? = null,
    var parentParams: VirtualParentParams? = null)
