package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * Widgets that a [DataRequest] carries along, used without requesting.
 */
@Serializable
class LocalData : IKmmKeep {
    var widget_list: List<StructWidget>? = null
}
