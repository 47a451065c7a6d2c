/*
 * Serializable refresh data for a list, holding its raw JSON, a wording string, a timestamp and a
 * pass-through parameter.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import com.tencent.news.core.list.model.JsonCarrier
import kotlinx.serialization.Serializable

@Serializable
class ListRefreshInfo : JsonCarrier, IKmmKeep {
    override var originJson: String = ""

    /**
     * Java callers reach this through getRefreshWording and setRefreshWording rather than through
     * accessors named after recommWording.
     */
    @get:JvmName("getRefreshWording")
    @set:JvmName("setRefreshWording")
    var recommWording = ""

    /**
     * 时间戳
     */
    var timestamp = 0L

    /**
     * 透传字段
     */
    @get:JvmName("getListTransParam")
    @set:JvmName("setListTransParam")
    var list_transparam = ""
}
