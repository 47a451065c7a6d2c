package com.tencent.news.ads.bridge.impl

import kotlin.jvm.functions.Function0

/**
 * Defers the whitelist check for the scheme until invoked.
 */
internal class AdYmpJumpConfigImplToAppByScheme1(
    private val outer: AdYmpJumpConfigImpl,
    private val scheme: String
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return outer.isWhitelisted(scheme)
    }
}
