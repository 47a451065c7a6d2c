/*
 * Exposes a detail entry's untyped head and its data-type string.
 */
package com.tencent.news.ui.search.hotlist.subpage.detailpage

interface DetailDataItem {

    val head: Any?


    val dataType: String

}
