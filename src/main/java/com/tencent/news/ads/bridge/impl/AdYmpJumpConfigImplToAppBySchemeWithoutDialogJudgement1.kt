/*
 * Holds a scheme and, when invoked, returns whether the outer jump config's whitelist accepts it,
 * deferring the check until then.
 */
package com.tencent.news.ads.bridge.impl

import kotlin.jvm.functions.Function0

internal class AdYmpJumpConfigImplToAppBySchemeWithoutDialogJudgement1(
    private val outer: AdJumpConfigImpl,
    private val scheme: String
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return outer.isWhitelisted(scheme)
    }
}
