/*
 * Returns the button emphasis text from the parsed Config, else the remote emphasizeText string,
 * else a built-in literal.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.config.rdelivery.RDConfig
import kotlin.jvm.functions.Function0

internal object EmphasizeTextLambda: Function0<String> {
    override fun invoke(): String = CareVideoFocusLottieView.config?.buttonConfig?.emphasizeText ?: RDConfig.getString("emphasizeText", "立即关注")
}
