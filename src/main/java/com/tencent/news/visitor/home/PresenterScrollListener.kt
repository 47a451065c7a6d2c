/*
 * Runs the presenter's privacy task once a list has stayed still for one second, but only while
 * the exit-visit dialog should still be shown.
 */
package com.tencent.news.visitor.home

import android.view.ViewGroup
import com.tencent.news.pullrefreshrecyclerview.interfaces.IListScrollListener
import com.tencent.news.startup.privacy.PrivacyPrefs
import com.tencent.news.task.entry.TaskBridge

class PresenterScrollListener(private val presenter: VisitorModeChannelViewPagerPresenter) : IListScrollListener {

    override fun onScrollStateChanged(recyclerView: ViewGroup?, state: Int) {
        // Cancelling on every state change restarts the one-second wait, so scrolling again before
        // it ends keeps the task from running.
        TaskBridge.dispatcher.removeCallbacks(presenter.privacyTask)
        if (!PrivacyPrefs.shouldShowExitVisitDialog(presenter.viewPager.context)) {
            return
        }
        // 0: the list has stopped scrolling
        if (state == 0) {
            TaskBridge.dispatcher.postDelayed(presenter.privacyTask, 1_000L)
        }
    }

    override fun onScroll(recyclerView: ViewGroup?, firstVisibleItem: Int, visibleCount: Int, totalCount: Int) = Unit

    override fun onScrolled(recyclerView: ViewGroup?, dx: Int, dy: Int) = Unit
}
