/*
 * Creates a new CountLimitStore on every call, capped by the emphasizeDayLimit value that
 * CareVideoFocusLottieView exposes at that moment.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.utils.sp.SpUtils
import kotlin.jvm.functions.Function0

internal object EmphasizeDayStrategyLambda: Function0<SpUtils.CountLimitStore> {
    override fun invoke(): SpUtils.CountLimitStore = SpUtils.CountLimitStore(CareVideoFocusLottieView.emphasizeDayLimit)
}
