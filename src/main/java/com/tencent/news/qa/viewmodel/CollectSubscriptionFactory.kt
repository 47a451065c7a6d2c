/*
 * Returns a new SubscriptionHelper on each call, acting as a no-argument factory function.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.utilshelper.SubscriptionHelper

internal object CollectSubscriptionFactory : () -> SubscriptionHelper {
    override fun invoke(): SubscriptionHelper {
        return SubscriptionHelper()
    }
}
