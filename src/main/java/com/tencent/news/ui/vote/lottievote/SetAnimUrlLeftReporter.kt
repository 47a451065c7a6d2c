/*
 * The option comes from the constructor rather than the view, while both play counters are read
 * from the view each time the report is built, so whether exposure is enabled depends on when this
 * runs.
 */
package com.tencent.news.ui.vote.lottievote

import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.ui.vote.VoteOptionItem

//上报选项 id，并标记左右动画是否都还未播放过
internal class SetAnimUrlLeftReporter constructor(
        private val leftModel :VoteOptionItem,
        private val view:LottieVoteView
) : Function1<ElementReporter.ElementReporterBuilder, Unit> {
    override fun invoke(ctx: ElementReporter.ElementReporterBuilder) {
        ctx.putParam("vote_option_id",leftModel.itemId)
        ctx.setEnableExposure(view.leftAnimPlayCount == 0 && view.rightAnimPlayCount == 0)
    }
}
