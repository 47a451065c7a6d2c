package com.tencent.news.core.tads.model

import com.tencent.news.core.list.model.BaseKmmModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ad position of an order (pos_info).
 */
@Serializable
class AdPosInfo : BaseKmmModel() {
    @SerialName("pos_id")
    var posId: Long = 0

    @SerialName("position_scene")
    var positionScene: Int? = null
}
