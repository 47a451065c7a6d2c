/*
 * Serializable open base response holding a numeric status code and an optional message.
 */
package com.tencent.news.core.page.biz.aigc.model

import com.tencent.news.core.list.model.BaseKmmModel
import kotlinx.serialization.Serializable

@Serializable
@Suppress("CanBeVal")
open class AigcBaseResponse : BaseKmmModel() {

    /**
     * Stays -1 when the serialized payload has no code field.
     */
    var code: Int = -1
    var msg: String? = null
}
