/*
 * Returns the emphasizeCpLimit count, preferring the parsed button config value, then the
 * same-named remote key, then Int.MAX_VALUE.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.config.rdelivery.RDConfig
import kotlin.jvm.functions.Function0

internal object EmphasizeCpLimitLambda: Function0<Int> {
    override fun invoke(): Int {
        return CareVideoFocusLottieView.config?.buttonConfig?.emphasizeCpLimit ?: RDConfig.getInt("emphasizeCpLimit", Int.MAX_VALUE)
    }
}
