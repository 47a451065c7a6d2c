/*
 * Shows and hides a comment-reply panel that is inflated once from a ViewStub inside a long-video
 * item view. An IntentHolder event on RxBus triggers showReply. showReply inflates the panel,
 * registers the detail view's publish callback with CommentController, sets the bottom margin and
 * slides the panel in. closeReply and closeIfShowing undo this: they drop the callback, slide the
 * panel out and then mark it GONE. While the panel is visible, input clicks on the container open
 * the publish dialog instead.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewStub
import com.tencent.news.IntentHolder
import com.tencent.news.autoreport.PageReport
import com.tencent.news.base.LifeCycleBaseActivity
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.detail.comment.KkVideoDetailDarkModeCommentDetailView
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoItemView
import com.tencent.news.kkvideo.detail.widget.VideoDetailCommentHeader
import com.tencent.news.module.comment.manager.CommentController
import com.tencent.news.publish.api.PublishNavigator
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.view.attitude.CubicBezierInterpolator
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.trello.rxlifecycle.android.ActivityEvent

class IpVideoDetailCommentReplayHolder {
    var viewStub: ViewStub
    var context: Context?
    var visibilityListener: (( visiblity:Int )->Unit)? = null
    var container: LongVideoItemView? = null
    var replayView: View? = null
    var commentDetailView: KkVideoDetailDarkModeCommentDetailView? = null
    var header: VideoDetailCommentHeader? = null

    constructor(context: Context?, viewStub: ViewStub, container: LongVideoItemView?) {
        this.context = context
        this.viewStub = viewStub
        this.container = container

        val observable = RxBus.getDefault()
            .toObservable(IntentHolder::class.java)

        // Bind the subscription to the activity lifecycle when the context is one.
        ( ( context as? LifeCycleBaseActivity )
            ?.bindUntilEvent<IntentHolder>(ActivityEvent.DESTROY)
            ?.let {
                observable.compose(  it )
            }
            ?: observable )
            .subscribe(
                { intentHolder ->
                    val intent = intentHolder?.intent
                    if (intent != null) {
                        // The container's root height becomes the panel's bottom margin. It is 0
                        // when the container or its root view is null.
                        showReply(intent, this.container?.rootView?.height ?: 0)
                    }
                }
            )

        // The layout resource has to be set before the first inflate in initReplayView, because
        // inflating replaces the stub.
        viewStub.layoutResource = VideoResIds.commentReplyLayout
    }

    private fun initReplayView() {
        // A ViewStub can be inflated only once, so later shows reuse the cached views.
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

        // From here on, the container asks onInterceptInputClick whether it should consume input
        // clicks.
        container?.setVisibilityListener(this::onInterceptInputClick)
    }

    /**
     * Returns true only when the panel was visible and has been closed. False leaves the event to
     * the caller.
     */
    fun closeIfShowing(): Boolean {
        if (replayView?.visibility == View.VISIBLE) {
            closeReply()
            return true
        } else {
            return false
        }
    }

    private fun onInterceptInputClick(): Boolean {
        if ( isTrue( replayView?.visibility == View.VISIBLE ) ) {
            return publishPendingReply()
        }

        return false
    }

    private fun showReply(intent: Intent, bottom: Int) {
        initReplayView()
        // The callback is added on every show and removed by closeReply or unbindPublishCallback.
        CommentController.getInstance().addCommentListener(commentDetailView?. publishManagerCallback)


        ViewUtils.setBottomMargin(replayView, bottom)


        if( replayView?.visibility != View.VISIBLE ) {
            replayView?.setVisibility(View.VISIBLE)
        }

        visibilityListener?.invoke(View.GONE)

        if( commentDetailView != null ) {
            commentDetailView?.startShowReply(intent)
            commentDetailView?.showState(3)
            commentDetailView?.sendDataRequest()
        }


        // needAnim is always true here, which gives a 300 ms slide up with a fade in.
        animateReplayView(true, true)
    }

    private fun closeReply() {
        CommentController.getInstance().removeCommentListener(commentDetailView?.publishManagerCallback)
        visibilityListener?.invoke(View.VISIBLE)

        commentDetailView?.hideReply()
        animateReplayView(true, false)
    }

    private fun publishPendingReply(): Boolean {
        var intent: Intent? = commentDetailView?.createPublishIntent()
        // With no publish intent, the click is not consumed and goes through to the container.
        if (intent == null) {
            return false
        }
        if (!PublishNavigator::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // The intent's extras go to the publish navigator. The click counts as consumed even when
        // no service is found.
        Services.get(PublishNavigator::class.java, "_default_impl_", null)?.openPublishDialog(context, intent.getExtras())
        return true
    }

    private fun animateReplayView(needAnim: Boolean, show: Boolean) {
        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Once each animation finishes, the page report walks the panel's views.
                PageReport.traversePage(replayView)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // The 1 ms value keeps the delayed cleanup below running almost at once when there is no
        // animation.
        val duration = if (needAnim) 300 else 1
        val alphaAnim: ObjectAnimator = ObjectAnimator.ofFloat(
            replayView, View.ALPHA,
            if (show) 0f else 1f,
            if (show) 1f else 0f
        )
        // Showing moves translationY from the height to 0, so a 800 px panel starts 800 px lower
        // and rises. Hiding moves it from 0 to the height. A panel that has not been laid out has
        // height 0, so it only fades.
        var height = replayView?.height ?: 0
        animatorSet.play(
            ObjectAnimator.ofFloat(
                replayView,
                View.TRANSLATION_Y,
                if (show) height.toFloat() else 0f,
                if (!show) height.toFloat() else 0f
            )
        ).with(alphaAnim)
        animatorSet.duration = duration.toLong()
        if (show) {
            animatorSet.interpolator = CubicBezierInterpolator(0.167f, 0.167f, 0.2f, 1f)
        } else {
            animatorSet.interpolator = CubicBezierInterpolator(0.8f, 0.0f, 0.833f, 0.833f)
        }

        animatorSet.start()

        if( replayView != null ) {
            // Setting GONE waits the same duration as the animation, so the slide-out and fade can
            // be seen before the view leaves the layout.
            replayView?.postDelayed({

                if( !show ) {
                    if( replayView?.visibility != View.GONE ) {
                        replayView?.setVisibility(View.GONE)
                    }

                    if( commentDetailView != null ) {
                        commentDetailView?.hideReply()
                    }
                }
            }, duration.toLong())
        }
    }

    /**
     * Removes the publish callback without changing visibility. This is for owner teardown when
     * the panel may still be registered.
     */
    fun unbindPublishCallback() {
        CommentController.getInstance().removeCommentListener(commentDetailView?.publishManagerCallback)

    }
}
