/*
 * Caches the refresh switch lazily, so the provider runs once, at first access.
 */
package com.tencent.news.live.controller

@JvmField
val immediateRefreshLazy = lazy(EnableImmediatelyRefreshProvider)

fun immediatelyRefreshEnabled(): Boolean {
    return immediateRefreshLazy.value
}
