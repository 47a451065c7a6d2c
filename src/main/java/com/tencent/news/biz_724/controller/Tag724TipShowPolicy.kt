package com.tencent.news.biz_724.controller

import com.tencent.news.biz.tag724.view.Tag724GuideBubbleState
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.isSuppressFilterTip
import com.tencent.news.utils.sp.SpUtils

abstract class Tag724TipShowPolicy {

    abstract val storage: SpUtils.DisplayCounterStore
    abstract val storageKey: String

    /**
     * All checks must pass. The guide bubble key must exist and the bubble must not have been
     * shown, the channel must not suppress the tip, and the stored display count must be under its
     * limit.
     */
    fun canShowTip(channelModel: IChannelModel): Boolean {
        if (!Tag724GuideBubbleState.hasListGuideBubbleKey()) return false
        if (Tag724GuideBubbleState.isGuideBubbleDisplayed()) return false
        if (channelModel.isSuppressFilterTip) return false
        if (storage.isExceeded(storageKey)) return false
        return true
    }

    /**
     * Adds one to the counter that canShowTip checks against the limit.
     */
    fun recordTipShown() {
        storage.record(storageKey)
    }
}
