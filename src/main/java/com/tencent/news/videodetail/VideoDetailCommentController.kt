package com.tencent.news.videodetail

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewStub
import com.tencent.news.autoreport.PageReport
import com.tencent.news.kkvideo.detail.comment.KkVideoDetailDarkModeCommentDetailView
import com.tencent.news.kkvideo.detail.widget.VideoDetailCommentHeader
import com.tencent.news.module.comment.manager.CommentController
import com.tencent.news.publish.api.PublishNavigator
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.view.attitude.CubicBezierInterpolator
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds

/**
 * Reply panel of the video detail comment tab: inflated lazily from the page's view stub when a
 * reply intent arrives (VideoDetailCommentFragment forwards IntentHolder events to updateIntent),
 * slid in over the comment list and out again on close or back press.
 */
class VideoDetailCommentController(private val context: Context?, private val viewStub: ViewStub) {
    private var visibilityListener: ((visibility: Int) -> Unit)? = null
    private var replayView: View? = null
    private var commentDetailView: KkVideoDetailDarkModeCommentDetailView? = null
    private var header: VideoDetailCommentHeader? = null
    private val hideTask = Runnable { replayView?.let { if (it.visibility != View.GONE) it.visibility = View.GONE } }

    init {
        // Must be set before the first inflate(), which happens in initReplayView.
        viewStub.layoutResource = VideoResIds.commentReplyLayout
    }

    /**
     * Told GONE while the panel is up and VISIBLE again when it closes (the fragment hides the
     * like button of its bar meanwhile).
     */
    fun setVisibilityListener(listener: ((visibility: Int) -> Unit)?) {
        visibilityListener = listener
    }

    /**
     * Opens the panel for the reply [intent]; [bottom] becomes the panel's bottom margin.
     */
    fun updateIntent(intent: Intent, bottom: Int) {
        initReplayView()
        // Each show adds the listener again; closeReply and clearPublishCallback remove it.
        CommentController.getInstance().addCommentListener(commentDetailView?.publishManagerCallback)
        ViewUtils.setBottomMargin(replayView, bottom)
        if (replayView?.visibility != View.VISIBLE) {
            replayView?.visibility = View.VISIBLE
        }
        visibilityListener?.invoke(View.GONE)
        commentDetailView?.let {
            it.startShowReply(intent)
            it.showState(3)
            it.sendDataRequest()
        }
        animateReplayView(true)
    }

    /**
     * Returns true when a showing panel was closed, so the back press is consumed.
     */
    fun hideIfShowing(): Boolean {
        if (replayView?.visibility == View.VISIBLE) {
            closeReply()
            return true
        }
        return false
    }

    /**
     * Input clicks of the bottom bar come here first: while the panel shows, they open the
     * publish dialog for the reply instead; false leaves the click to the bar.
     */
    fun onInterceptInputClick(): Boolean {
        if (replayView?.visibility != View.VISIBLE) {
            return false
        }
        val intent: Intent = commentDetailView?.createPublishIntent() ?: return false
        Services.get(PublishNavigator::class.java, "_default_impl_", null)?.openPublishDialog(context, intent.extras)
        return true
    }

    fun clearPublishCallback() {
        CommentController.getInstance().removeCommentListener(commentDetailView?.publishManagerCallback)
    }

    private fun initReplayView() {
        // A ViewStub inflates once; later calls reuse the first view.
        if (replayView != null) {
            return
        }
        replayView = viewStub.inflate()
        commentDetailView = replayView?.findViewById(VideoResourceIds.commentDetailViewId)
        header = replayView?.findViewById(VideoResourceIds.commentHeaderId)
        header?.setTitle("评论详情")
        header?.setCloseCallback {
            closeReply()
        }
    }

    private fun closeReply() {
        CommentController.getInstance().removeCommentListener(commentDetailView?.publishManagerCallback)
        visibilityListener?.invoke(View.VISIBLE)
        commentDetailView?.hideReply()
        animateReplayView(false)
    }

    private fun animateReplayView(show: Boolean) {
        val view = replayView ?: return
        val duration = 300L
        val height = view.height.toFloat()
        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                PageReport.traversePage(view)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.play(
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, if (show) height else 0f, if (show) 0f else height)
        ).with(
            ObjectAnimator.ofFloat(view, View.ALPHA, if (show) 0f else 1f, if (show) 1f else 0f)
        )
        animatorSet.duration = duration
        animatorSet.interpolator = if (show) {
            CubicBezierInterpolator(0.167f, 0.167f, 0.2f, 1f)
        } else {
            CubicBezierInterpolator(0.8f, 0.0f, 0.833f, 0.833f)
        }
        animatorSet.start()
        view.removeCallbacks(hideTask)
        if (!show) {
            // Hidden only once the slide-out has run.
            view.postDelayed(hideTask, duration)
        }
    }
}
