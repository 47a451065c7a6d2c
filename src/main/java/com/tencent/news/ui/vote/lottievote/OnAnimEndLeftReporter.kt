/*
 * Report callback that tags the view's left option id as vote_option_id and turns exposure
 * reporting off for the element.
 */
package com.tencent.news.ui.vote.lottievote

import com.tencent.news.autoreport.ElementReporter

internal class OnAnimEndLeftReporter constructor(
    private val view: LottieVoteView,
) : Function1<ElementReporter.ElementReporterBuilder, Unit> {
    override fun invoke(ctx: ElementReporter.ElementReporterBuilder) {
        ctx.putParam("vote_option_id", view.leftModel.itemId)
        ctx.setEnableExposure(false)
    }
}
