/*
 * Factory that returns a new SubscriptionHelper on every call, never a shared one.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.utilshelper.SubscriptionHelper

internal object ListWriteBackSubscription : () -> SubscriptionHelper {
    override fun invoke(): SubscriptionHelper = SubscriptionHelper()
}
