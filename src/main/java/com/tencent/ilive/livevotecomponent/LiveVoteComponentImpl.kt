package com.tencent.ilive.livevotecomponent

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.ilive.base.model.Vote
import com.tencent.ilive.livevotecomponent.view.LiveVotePanelView
import com.tencent.ilive.livevotecomponent.view.misc.LiveVotePanelMaskView
import com.tencent.ilive.livevotecomponent_interface.VotePanelView
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.news.model.pojo.vote.VotesInfo
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * The room's vote: an entry (the bound view, titled by the vote's name and shown only while the
 * room has a vote) and, in the container, the panel with the vote's first subject and its results.
 * A tap on the entry or on the panel's close button goes to the close callback, which fetches the
 * votes (setVotesInfo opens the panel) or, with the panel open, closes it. A mask covers the
 * container while the votes load.
 */
class LiveVoteComponentImpl : UIBaseComponent(), VotePanelView {
    private var entryView: View? = null
    private var container: FrameLayout? = null
    private var panelView: LiveVotePanelView? = null
    private var loadingView: View? = null
    private var closeCallback: (() -> Unit)? = null
    private var vote: Vote? = null

    override fun onCreate(view: View?) {
        super.onCreate(view)
        entryView = view
        entryView?.visibility = View.GONE
        entryView?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            closeCallback?.invoke()
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    override fun setVote(vote: Vote?) {
        this.vote = vote
        if (vote == null) {
            entryView?.visibility = View.GONE
            dismiss()
            return
        }
        (entryView as? TextView)?.text = vote.name
        entryView?.visibility = View.VISIBLE
    }

    override fun setContainer(container: FrameLayout?) {
        this.container = container
    }

    override fun setOnCloseCallback(callback: () -> Unit) {
        closeCallback = callback
    }

    override fun dismiss() {
        panelView?.let { container?.removeView(it) }
        panelView = null
        hideLoading()
        container?.visibility = View.GONE
    }

    /** Opens the panel on the first subject of the votes; without a subject the panel closes. */
    override fun setVotesInfo(info: VotesInfo?) {
        val voteInfo = info?.votes?.firstOrNull()
        val parent = container
        if (voteInfo == null || parent == null) {
            dismiss()
            return
        }
        val panel = panelView ?: LiveVotePanelView(parent.context).also {
            it.setOnCloseListener { closeCallback?.invoke() }
            parent.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            panelView = it
        }
        panel.setData(voteInfo)
        parent.visibility = View.VISIBLE
    }

    /** The panel is open. */
    override fun isVoteEnabled(): Boolean = panelView != null

    override fun showLoading() {
        val parent = container ?: return
        if (loadingView == null) {
            loadingView = LiveVotePanelMaskView(parent.context).also {
                parent.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
        loadingView?.visibility = View.VISIBLE
        parent.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loadingView?.let { container?.removeView(it) }
        loadingView = null
    }
}
