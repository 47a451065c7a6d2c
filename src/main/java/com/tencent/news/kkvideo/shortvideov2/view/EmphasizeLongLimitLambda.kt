/*
 * Reads the remote emphasizeLongLimit int, default 36, and multiplies by 1000, so 36 becomes
 * 36000.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.config.rdelivery.RDConfig
import kotlin.jvm.functions.Function0

internal object EmphasizeLongLimitLambda : Function0<Int> {
    override fun invoke() = RDConfig.getInt("emphasizeLongLimit", 36) * 1000
}
