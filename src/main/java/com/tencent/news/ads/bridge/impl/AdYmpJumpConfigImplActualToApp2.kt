/*
 * Wraps a single finish notification to an optional jump-config callback as a no-argument
 * function; a null callback makes it a no-op.
 */
package com.tencent.news.ads.bridge.impl

import com.tencent.news.ads.api.IAdYmpJumpConfig
import kotlin.jvm.functions.Function0

internal class AdYmpJumpConfigImplActualToApp2(
    private val callback: IAdYmpJumpConfig.JumpConfigCallback?
) : Function0<Unit> {
    override fun invoke() {
        callback?.onFinish()
    }
}
