package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * A group of widget references (a value of widget_group).
 */
@Serializable
class StructWidgetList : IKmmKeep {
    var widget_list: List<StructWidgetRef>? = null
}
