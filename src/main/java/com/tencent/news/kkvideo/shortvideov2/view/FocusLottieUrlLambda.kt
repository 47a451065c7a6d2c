/*
 * Returns the Lottie URL from LottieUrls.getCareVideoFocusLottie, looked up anew on every
 * invocation.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.commonutils.LottieUrls
import kotlin.jvm.functions.Function0

internal object FocusLottieUrlLambda: Function0<String> {
    override fun invoke() = LottieUrls.getCareVideoFocusLottie()
}
