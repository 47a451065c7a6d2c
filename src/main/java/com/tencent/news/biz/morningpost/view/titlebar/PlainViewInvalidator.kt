/*
 * Suspending state callback that ignores the emitted state and only asks the wrapped plain view to
 * redraw through postInvalidateInternal.
 */
package com.tencent.news.biz.morningpost.view.titlebar

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.plain.MavericksPlainView

internal class PlainViewInvalidator(
    private val view: MavericksPlainView
) : suspend (MavericksState) -> Unit {
    override suspend fun invoke(state: MavericksState) {
        view.postInvalidateInternal()
    }
}
