/*
 * Tells whether a list write-back event has code 68 and a key equal to the hot spot subscription
 * page id; a null event gives false.
 */
package com.tencent.news.hot.service

import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.ui.my.channelsubscription.SubscriptionPage

object HotSpotWriteBackUtil {
    @JvmStatic
    fun isHotSpotWriteBack(writeBackEvent: ListWriteBackEvent?): Boolean {
        return writeBackEvent?.code == 68 && writeBackEvent?.key == SubscriptionPage.HOT_SPOT.pageId
    }
}
