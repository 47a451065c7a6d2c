/*
 * Widget data holding an optional hot event, which stays null until it is assigned.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.core.page.model.StructWidgetData
import com.tencent.news.model.pojo.search.HotEvent

class DiscussBtnWidgetData : StructWidgetData() {

    var hot_event: HotEvent? = null
}
