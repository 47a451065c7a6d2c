package com.tencent.news.core.tads.model

import com.tencent.news.core.list.model.BaseKmmModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Form component of a card ad (phone call, form or consult): its button text and content.
 */
@Serializable
class AdFormComponentInfo : BaseKmmModel() {
    @SerialName("btn_text")
    var btnText: String? = null

    var content: AdFormComponentContent? = null
}
