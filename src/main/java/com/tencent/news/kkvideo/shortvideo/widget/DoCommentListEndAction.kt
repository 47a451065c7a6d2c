/*
 * Runs when the comment panel's animation ends, and in both directions then calls onPanelReady.
 */
package com.tencent.news.kkvideo.shortvideo.widget

import android.view.View
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.kkvideo.shortvideo.VerticalCommentListContainer
import com.tencent.news.module.webdetails.ThumbDownTipHelper
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.view.ViewUtils

internal class DoCommentListEndAction(private val show: Boolean, private val widget: VerticalVideoCommentWidget):()->Unit{
    override fun invoke() {
        if (!show) {
            widget.getCommentContainer()?.visibility = View.GONE
            widget.getBackgroundViewOf()?.visibility = View.GONE
            // Resetting the scroll means the next opening starts from the top rather than where
            // the user left off.
            widget.getCommentPanelContainer()?.scrollTo(0, 0)
            // Detaching the list container leaves nothing of it in the hierarchy while the panel
            // is hidden.
            ViewUtils.removeViewSafely(widget.listContainer)
        }else{
            // Exposure reporting is handed to the task dispatcher so that it does not run inside
            // the animation callback.
            TaskBridge.getDispatcher().post { widget.reportCommentExposure() }
            (widget.listContainer as? VerticalCommentListContainer)?.stateChangeCallBack(true)
            // The dislike tip waits 800 after the panel opens, and ThumbDownTipHelper decides
            // whether to show it at all.
            SchedulerDispatch.postDelayed({
                val commentListView = widget.getCommentView()?.getCommentListView()?.getmListView()
                ThumbDownTipHelper.showDislikeTipIfNeeded(commentListView, widget.getData(), false)
            }, 800)
        }
        widget.onPanelReady()
    }

}
