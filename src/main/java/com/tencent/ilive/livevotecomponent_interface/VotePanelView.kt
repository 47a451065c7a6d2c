/*
 * Contract for a vote panel UI that takes a vote, its vote results, a host container and a close
 * callback, and can be dismissed and toggle a loading state.
 */
package com.tencent.ilive.livevotecomponent_interface

import android.widget.FrameLayout
import com.tencent.ilive.base.model.Vote
import com.tencent.ilive.uicomponent.UIOuter
import com.tencent.news.model.pojo.vote.VotesInfo

interface VotePanelView : UIOuter {
    fun setVote(vote: Vote?)
    fun setContainer(container: FrameLayout?)
    fun setOnCloseCallback(callback: () -> Unit)
    fun dismiss()
    fun setVotesInfo(info: VotesInfo?)
    fun isVoteEnabled(): Boolean
    fun showLoading()
    fun hideLoading()
}
