/*
 * Holds two request actions decoded by kotlinx.serialization from keys ad_point_req_action and
 * ad_req_action.
 */
package com.tencent.news.core.tads.olympic

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the point action may decode from JSON null.
 */
@Serializable
data class RequestActionInfo(
    /**
     * 打点能力
     */
    @SerialName("ad_point_req_action") val adPointReqAction: GetAdPointRequestAction?,
    /**
     * 商务业务方拉广告能力
     */
    @SerialName("ad_req_action") val adReqAction: GetAdRequestAction,
) : IKmmKeep {

    companion object
}
