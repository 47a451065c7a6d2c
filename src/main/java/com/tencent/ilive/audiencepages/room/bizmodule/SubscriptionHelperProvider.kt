/*
 * A singleton factory function whose invoke() constructs and returns a new SubscriptionHelper on
 * every call.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import com.tencent.news.utilshelper.SubscriptionHelper

internal object SubscriptionHelperProvider : () -> SubscriptionHelper {
    override fun invoke(): SubscriptionHelper = createSubscriptionHelper()

    fun createSubscriptionHelper(): SubscriptionHelper = SubscriptionHelper()
}
