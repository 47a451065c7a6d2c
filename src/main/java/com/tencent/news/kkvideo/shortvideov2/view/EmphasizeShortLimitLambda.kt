/*
 * Reads the remote emphasizeShortLimit int, default 16, and multiplies by 1000, giving 16000.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.config.rdelivery.RDConfig
import kotlin.jvm.functions.Function0

internal object EmphasizeShortLimitLambda : Function0<Int> {
    override fun invoke() = RDConfig.getInt("emphasizeShortLimit", 16) * 1000
}
