/*
 * Creates a new CountLimitStore on every call, capped by the emphasizeCpLimit value that
 * CareVideoFocusLottieView exposes.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.utils.sp.SpUtils
import kotlin.jvm.functions.Function0

internal object EmphasizeCpStrategyLambda: Function0<SpUtils.CountLimitStore> {
    override fun invoke() = SpUtils.CountLimitStore(CareVideoFocusLottieView.emphasizeCpLimit)
}
