package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

/**
 * Where the widgets of a struct page go: header, title bar, catalogue and bottom bar by reference,
 * and the layout of the pager that holds the channels.
 */
@Serializable
class StructPageLayout : StructWidgetLayout() {
    var header: StructWidgetRef? = null
    var title_bar: StructWidgetRef? = null
    var catalogue: StructWidgetRef? = null
    var bottom_bar: StructWidgetRef? = null
    var pager: PagerWidgetLayout? = null
}
