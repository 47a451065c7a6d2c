/*
 * Shows one comment message at a time in a host-supplied container and plays a PAG or Lottie
 * effect chosen from a path string. onCreate inflates the effect layout and registers listeners
 * that forward animation start and end to stored callbacks. setContainer, setBarrageList and
 * setActionHandlers only store values that later setData calls and animations read. So the
 * container and barrage list must be set before setData for a message to show with its barrage
 * list. Each setData replaces the previous message and restarts a three-second timer that empties
 * the container.
 */
package com.tencent.ilive.liveswiftcommenteffectcomponent

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout

import com.tencent.ilive.liveswiftcommenteffectcomponent_interface.SwiftCommentData
import com.tencent.ilive.liveswiftcommenteffectcomponent_interface.SwiftCommentView
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.EmotionBarrageInfo
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.task.TimerTaskManager
import com.tencent.news.widget.nb.view.LifeCycleLottieAnimationView

import org.libpag.PAGView

class LiveSwiftCommentEffectComponentImpl : UIBaseComponent(), SwiftCommentView {
    private var container: FrameLayout? = null
    private var inflatedView: View? = null
    private var taskId: String = ""
    private var lottieView: LifeCycleLottieAnimationView? = null
    private var pagView: PAGView? = null
    private var startCallback: (() -> Unit)? = null
    private var endCallback: (() -> Unit)? = null
    private var emotionBarrageList: List<EmotionBarrageInfo>? = null

    override fun onCreate(view: View?) {
        super.onCreate(view)

        // The passed view must be a ViewStub, because the cast throws for any other view; the
        // inflated effect layout supplies both animation views.
        inflatedView = (view as ViewStub)
                .apply { layoutResource = EffectLayoutIds.effectDrawable }
                .inflate()

        pagView = inflatedView?.findViewById(EffectViewIds.effectTextView)

        // PAG 动画监听器
        pagView?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator) {
                super.onAnimationStart(animator)
                startCallback?.invoke()
            }

            // End and cancel both hide the effect views before calling endCallback, so the caller
            // is told the effect finished even when it was cut short.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                resetEffectViews()
                endCallback?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                resetEffectViews()
                endCallback?.invoke()
            }
        })

        // PAG 动画监听器
        val pagViewListener: PAGView.PAGViewListener = object : PAGView.PAGViewListener {
            override fun onAnimationStart(view: PAGView?) {
                startCallback?.invoke()
            }

            override fun onAnimationEnd(view: PAGView?) {
                resetEffectViews()
                endCallback?.invoke()
            }

            override fun onAnimationCancel(view: PAGView?) {
                resetEffectViews()
                endCallback?.invoke()
            }

            // Repeats trigger no callback, so start and end fire once per play rather than once
            // per loop.
            override fun onAnimationRepeat(view: PAGView?) {}
        }
        pagView?.addListener(pagViewListener)

        lottieView = inflatedView?.findViewById(EffectViewIds.effectCloseView)

        // Lottie 动画监听器
        lottieView?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator) {
                super.onAnimationStart(animator)
                startCallback?.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                resetEffectViews()
                endCallback?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                resetEffectViews()
                endCallback?.invoke()
            }
        })
    }

    /**
     * Null data is ignored, so the current message and its pending clear timer stay in place.
     */
    override fun setData(data: SwiftCommentData?) {
        data ?: return
        val taskManager = TimerTaskManager.getInstance()
        // Cancelling the previous timer keeps an older clear from wiping a newer message. With
        // message A at 0 s and B at 2 s, B stays until 5 s instead of vanishing at 3 s.
        taskManager.cancel(taskId)

        // With no container set, nothing is shown, but a clear timer is still posted.
        container?.removeAllViews()
        container?.context?.let {
            val view = SwiftCommentMessageView(it)
            view.setEmotionBarrageList(emotionBarrageList)
            view.setMessage(data, data.hasEffect())
            container?.addView(view, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }

        // 发布清理消息定时器
        taskId = taskManager.postDelayed({ scheduleClearContainer() }, 3000L)
    }

    override fun setCommentText(text: String) {
        // The suffix check is case-sensitive: "a.pag" plays through PAG, while "a.PAG" or "a.json"
        // goes to Lottie as a URL.
        if (text.endsWith(".pag")) {
            pagView?.visibility = View.VISIBLE
            lottieView?.visibility = View.GONE
            pagView?.setPath(text)
            pagView?.setRepeatCount(0)
            pagView?.play()
        } else {
            pagView?.visibility = View.GONE
            lottieView?.visibility = View.VISIBLE
            lottieView?.setAnimationFromUrl(text)
            lottieView?.playAnimation()
        }
    }

    /**
     * Every listener reads these fields when it fires, so replacing them also redirects animations
     * that are already running.
     */
    override fun setActionHandlers(startCallback: () -> Unit, endCallback: () -> Unit) {
        this.startCallback = startCallback
        this.endCallback = endCallback
    }

    override fun setBarrageList(list: List<EmotionBarrageInfo>?) {
        this.emotionBarrageList = list
    }

    override fun setContainer(layout: FrameLayout?) {
        this.container = layout
    }

    /**
     * All end and cancel paths share this, leaving both views hidden until the next setCommentText
     * picks one.
     */
    private fun resetEffectViews() {
        pagView?.visibility = View.GONE
        lottieView?.visibility = View.GONE
    }

    /**
     * The TimerTaskManager task does not remove views itself; it posts the removal through
     * SchedulerDispatch.postNow.
     */
    private fun scheduleClearContainer() {
        SchedulerDispatch.postNow { container?.removeAllViews() }
    }
}
