/*
 * Returns the remote emphasizePercent float, falling back to 0.6 when the key is unset.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.config.rdelivery.RDConfig
import kotlin.jvm.functions.Function0

internal object EmphasizePercentLambda : Function0<Float> {
    override fun invoke() = RDConfig.getFloat("emphasizePercent", 0.6f)
}
