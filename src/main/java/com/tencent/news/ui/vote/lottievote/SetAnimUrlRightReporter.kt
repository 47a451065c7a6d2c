/*
 * Right-side twin of the left reporter: the id comes from the passed rightModel, and the same two
 * view counters are checked on every run.
 */
package com.tencent.news.ui.vote.lottievote

import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.ui.vote.VoteOptionItem

//上报选项 id，并标记左右动画是否都还未播放过
internal class SetAnimUrlRightReporter constructor(
        private val rightModel :VoteOptionItem,
        private val view:LottieVoteView,
) : Function1<ElementReporter.ElementReporterBuilder, Unit> {
    override fun invoke(ctx: ElementReporter.ElementReporterBuilder) {
        ctx.putParam("vote_option_id",rightModel.itemId)
        ctx.setEnableExposure(view.leftAnimPlayCount == 0 && view.rightAnimPlayCount == 0)
    }
}
