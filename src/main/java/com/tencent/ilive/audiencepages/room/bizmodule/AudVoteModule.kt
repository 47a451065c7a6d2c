/*
 * Wires the vote panel into the audience room. onCreate builds and binds VotePanelView, and
 * onUpdateLayout pushes the room's vote data on every layout change unless the pendant sits at the
 * bottom. The panel's close callback either dismisses an enabled panel or refetches vote info
 * through VoteHelper, showing a loading state only if the request is slow.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.content.Context
import android.widget.FrameLayout
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.livevotecomponent_interface.VotePanelView
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.res.ResIds
import com.tencent.news.topic.topic.choice.helper.VoteHelper
import com.tencent.news.utils.tip.ToastHelper2

class AudVoteModule : RoomBizModule() {

    private var voteView: VotePanelView? = null

    override fun onCreate(context: Context?) {
        super.onCreate(context)

        voteView = componentFactory.create(VotePanelView::class.java).bind(rootView.findViewById(ResIds.live_vote_root)).build()
        voteView?.setContainer(
            rootView.findViewById<FrameLayout>(
                ResIds.live_vote_container
            )
        )
        // Taps are ignored while VoteHelper reports a request in flight, so requests do not stack.
        voteView?.setOnCloseCallback {
            if (!VoteHelper.getLoading()) {
                if (voteView?.isVoteEnabled() != true) {
                    // 请求较慢时才显示加载态
                    SchedulerDispatch.postDelayed({
                        if (VoteHelper.getLoading()) {
                            voteView?.showLoading()
                        }
                    }, 500)
                    val voteInfo = guestUseCase?.newsRoomInfo?.let { NewsRoomInfoHelper.getVote(it) }
                    // On success the loading view is hidden and the fetched data fills the panel;
                    // on failure a toast is shown and the loading view is hidden too.
                    VoteHelper.fetchVoteInfo(voteInfo, {
                        voteView?.hideLoading()
                        voteView?.setVotesInfo(it.data)
                    }) {
                        ToastHelper2.getInstance().showDefault("请求失败，请稍后再试")
                        voteView?.hideLoading()
                    }
                } else {
                    voteView?.dismiss()
                }
            }
        }
    }

    override fun onUpdateLayout(isLandscape: Boolean) {
        super.onUpdateLayout(isLandscape)
        // Rooms with the pendant at the bottom skip the vote refresh on layout changes.
        if (guestUseCase?.newsRoomInfo?.let { NewsRoomInfoHelper.isPendantBottom(it) } == true) {
            return
        }
        voteView?.setVote(guestUseCase?.newsRoomInfo?.let { NewsRoomInfoHelper.getVote(it) })
    }
}
