/*
 * Defers the outer jump config's whitelist check of the stored scheme until invoked, then returns
 * that check's result.
 */
package com.tencent.news.ads.bridge.impl

import kotlin.jvm.functions.Function0

internal class AdYmpJumpConfigImplToAppByScheme1(
    private val outer: AdJumpConfigImpl,
    private val scheme: String
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return outer.isWhitelisted(scheme)
    }
}
