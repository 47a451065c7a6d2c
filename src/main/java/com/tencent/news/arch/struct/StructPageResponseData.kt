/*
 * Serializable page response payload: a widget list, widget groups keyed by string, and an untyped
 * layout.
 */
package com.tencent.news.arch.struct

import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.core.page.model.StructWidgetList
import java.io.Serializable

@Deprecated("后续废弃，迁移到kmm")
class StructPageResponseData : Serializable {

    var widget_list: List<StructWidget>? = null // 卡片配置
    var widget_group: Map<String, StructWidgetList>? = null

    var layout: Any? = null
}
