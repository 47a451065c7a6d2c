/*
 * Looks up the registered FeedFilter; the result is null when none is registered.
 */
package com.tencent.news.core.platform.api

import com.tencent.news.core.platform.ApiRegistry

fun getFeedFilter(): FeedFilter? {
    return ApiRegistry.instance.getFeedFilter()
}
