package com.tencent.news.core.tads.constants

import com.tencent.news.core.list.model.BaseKmmModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of an order's jump_actions: what a click does, and the data for it.
 *
 * [actionType]: 1 web page, 2 app deep link, 3 WeChat link, 4 download.
 * [next]: when the action runs (1 = run at once, others after a failure of the one before).
 */
@Serializable
class AdJumpAction : BaseKmmModel() {
    @SerialName("jump_ability_id")
    var jumpAbilityId: Int = 0

    @SerialName("action_type")
    var actionType: Int = 0

    var next: Int = 0

    @SerialName("web_data")
    var webData: AdWebData? = null

    @SerialName("deep_link_data")
    var deepLinkData: AdDeepLinkData? = null

    @SerialName("wx_link_data")
    var wxLinkData: AdWxLinkData? = null

    @SerialName("download_data")
    var downloadData: AdDownloadData? = null

    /**
     * The data of the action's own type is there.
     */
    fun isDataValid(): Boolean = when (actionType) {
        1 -> webData?.isDataValid() == true
        2 -> deepLinkData?.isDataValid() == true
        3 -> wxLinkData?.isDataValid() == true
        4 -> !downloadData?.url.isNullOrEmpty()
        else -> false
    }

    /**
     * The action can be run on this device.
     */
    fun isActionValid(): Boolean = when (actionType) {
        1 -> webData?.isActionValid() == true
        2 -> deepLinkData?.isActionValid() == true
        3 -> wxLinkData?.isActionValid() == true
        4 -> !downloadData?.url.isNullOrEmpty()
        else -> false
    }
}
