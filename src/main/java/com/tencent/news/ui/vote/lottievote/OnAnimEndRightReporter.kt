/*
 * Same as the left variant, but the id comes from the view's right model; exposure reporting is
 * again turned off.
 */
package com.tencent.news.ui.vote.lottievote

import com.tencent.news.autoreport.ElementReporter

internal class OnAnimEndRightReporter constructor(
        private val view:LottieVoteView
) : Function1<ElementReporter.ElementReporterBuilder, Unit> {
    override fun invoke(ctx: ElementReporter.ElementReporterBuilder) {
        ctx.putParam("vote_option_id",view.rightModel.itemId)
        ctx.setEnableExposure(false)
    }
}
