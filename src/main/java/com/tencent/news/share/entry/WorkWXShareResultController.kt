/*
 * Relays a work-account share result: notifyShareResult waits on the shared helper for an
 * EmptyLoaderHolder event, then postShareResult publishes the item id on RxBus.
 */
package com.tencent.news.share.entry

import com.tencent.news.rx.RxBus
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.utils.StringPair
import com.tencent.news.ui.EmptyLoaderHolder
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 只用于工作号分享的回调结果通知
 */
object WorkWXShareResultController {
    private val appForegroundSub: SubscriptionHelper by lazy { SubscriptionHelper() }

    @JvmStatic
    fun notifyShareResult(data: ShareData?) {
        appForegroundSub.subscribe(EmptyLoaderHolder::class.java) {
            postShareResult(data, it)
        }
    }

    private fun postShareResult(data: ShareData?, it: EmptyLoaderHolder?) {
        // A null data or item id publishes an empty string; clearing the subscription afterwards
        // makes each wait fire only once.
        RxBus.getDefault().publish(StringPair("work_wx", data?.itemId ?: ""))
        appForegroundSub.clearSubscription()
    }
}
