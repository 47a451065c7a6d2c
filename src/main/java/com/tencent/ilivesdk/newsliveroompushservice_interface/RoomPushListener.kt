package com.tencent.ilivesdk.newsliveroompushservice_interface

import com.tencent.ilive.base.model.AccessInfo

interface RoomPushListener {
    /**
     * Every method has an empty default, so implementers override only the flags they use.
     */
    @JvmDefault
    fun setDisableChat(disableChat: Boolean) {}

    @JvmDefault
    fun setDisableCaption(disableCaption: Boolean) {}

    @JvmDefault
    fun setDisableRecommendLive(disableRecommendLive: Boolean) {}

    @JvmDefault
    fun setDisableReportBarrage(disableReportBarrage: Boolean) {}

    @JvmDefault
    fun updateAccessInfo(accessInfo: AccessInfo) {}

    @JvmDefault
    fun setDisableLike(disableLike: Boolean) {}

    @JvmDefault
    fun setDisableShare(disableShare: Boolean) {}

    @JvmDefault
    fun setDisableLikeBarrage(disableLikeBarrage: Boolean) {}

    @JvmDefault
    fun setDisablePopularity(disablePopularity: Boolean) {}


    @JvmDefault
    fun setDisableEmotionBarrage(disableEmotionBarrage: Boolean) {}
}
