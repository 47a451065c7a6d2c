/*
 * Captures a target URL and its originating page, then, when invoked, returns whether the outer
 * jump config allows that pair, deferring the check until then.
 */
package com.tencent.news.ads.bridge.impl

import kotlin.jvm.functions.Function0

internal class AdYmpJumpConfigImplToAppByWebPageRequestWithoutDialogJudgement1(
    private val outer: AdJumpConfigImpl,
    private val url: String,
    private val fromUrl: String
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return outer.isUrlAllowed(url, fromUrl)
    }

}
