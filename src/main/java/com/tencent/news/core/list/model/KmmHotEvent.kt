package com.tencent.news.core.list.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 话题
 *
 */
@Serializable
open class KmmHotEvent : BaseFocusKmmModel(), HotEvent2 {

    /**
     * Read from the JSON key "id"; cmsId falls back to this value when its own value is blank.
     */
    @SerialName("id")
    open var idStr: String = ""

    // Falls back to the id when no CMS id is set
    @SerialName("cms_id")
    override var cmsId: String = ""
        get() = if (!field.isNullOrBlank()) field else idStr

    override var title: String = ""

    open var hotScore: Long = 0

    override var ranking: Int = 0
}
