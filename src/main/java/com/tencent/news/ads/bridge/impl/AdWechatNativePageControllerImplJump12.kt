/*
 * Wraps a single finish notification to an optional jump callback as a no-argument function; a
 * null callback makes invoking it do nothing.
 */
package com.tencent.news.ads.bridge.impl

import com.tencent.news.ads.api.AdJumpHandler
import kotlin.jvm.functions.Function0

internal class AdWechatNativePageControllerImplJump12(
    private val reporter: AdJumpHandler.AdJumpCallback?
) : Function0<Unit> {
    override fun invoke() {
        reporter?.onFinish()
    }
}
