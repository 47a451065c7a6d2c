/*
 * Decides whether a filter tip may appear, using a display counter whose store and key subclasses
 * supply. canShowTip refuses when the guide bubble key is absent, that bubble was already shown,
 * the channel suppresses filter tips, or the counter is exceeded.
 */
package com.tencent.news.biz_724.controller

import com.tencent.news.biz.tag724.view.hasListGuideBubbleKey
import com.tencent.news.biz.tag724.view.isGuideBubbleDisplayed
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.isSuppressFilterTip
import com.tencent.news.utils.sp.SpUtils

abstract class Tag724TipShowPolicy {

    abstract fun getStorage(): SpUtils.DisplayCounterStore
    abstract val storageKey: String

    fun canShowTip(channelModel: IChannelModel): Boolean {
        if (!hasListGuideBubbleKey()) return false
        if (isGuideBubbleDisplayed) return false
        if (channelModel.isSuppressFilterTip) return false
        if (getStorage().isExceeded(storageKey)) return false
        return true
    }

    /**
     * Each call advances the count that isExceeded checks in canShowTip.
     */
    fun recordTipShown() {
        getStorage().record(storageKey)
    }
}
