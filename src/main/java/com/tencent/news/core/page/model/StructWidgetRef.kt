package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * A reference to a widget of the page's widget_list (widget_id) or to a group of them (group_id,
 * a key of widget_group).
 */
@Serializable
data class StructWidgetRef(
    var widget_id: String = "",
    var group_id: String = "",
) : IKmmKeep
