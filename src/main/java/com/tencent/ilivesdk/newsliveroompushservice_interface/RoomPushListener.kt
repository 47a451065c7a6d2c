/*
 * Callbacks for room access changes. Every method has an empty default body, so implementers
 * override only what they need; the push service calls updateAccessInfo before the disable
 * setters.
 */
package com.tencent.ilivesdk.newsliveroompushservice_interface

import com.tencent.ilive.base.model.AccessInfo

interface RoomPushListener {
    fun setDisableChat(disableChat: Boolean) {}

    fun setDisableCaption(disableCaption: Boolean) {}

    fun setDisableRecommendLive(disableRecommendLive: Boolean) {}

    fun setDisableReportBarrage(disableReportBarrage: Boolean) {}

    fun updateAccessInfo(accessInfo: AccessInfo) {}

    fun setDisableLike(disableLike: Boolean) {}

    fun setDisableShare(disableShare: Boolean) {}

    fun setDisableLikeBarrage(disableLikeBarrage: Boolean) {}

    fun setDisablePopularity(disablePopularity: Boolean) {}


    fun setDisableEmotionBarrage(disableEmotionBarrage: Boolean) {}
}
