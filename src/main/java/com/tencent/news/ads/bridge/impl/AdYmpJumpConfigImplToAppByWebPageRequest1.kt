/*
 * Defers the outer jump config's decision on whether the target URL is allowed, given the page it
 * came from, and returns that decision when invoked.
 */
package com.tencent.news.ads.bridge.impl

import kotlin.jvm.functions.Function0

internal class AdYmpJumpConfigImplToAppByWebPageRequest1(
    private val outer: AdJumpConfigImpl,
    private val url: String,
    private val fromUrl: String
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return outer.isUrlAllowed(url, fromUrl)
    }
}
