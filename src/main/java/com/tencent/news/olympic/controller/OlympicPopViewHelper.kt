/*
 * Shows, animates and removes one Olympic pop view inside a single activity's content view.
 * Commands arrive as OlympicPopViewEvent actions on RxBus, subscribed in init until the activity's
 * DESTROY, or through tryShow, which checks OlympicPopViewManager.isPopShowing. showPopView
 * attaches the view near the bottom of the content view, slides it in and posts DismissTask, which
 * calls back into OlympicPopViewManager.dismissPopView. The popView field is the shared state:
 * while it is set, a second show is blocked, and it is cleared only by detachPopView, either
 * directly or when the hide animation ends.
 */
package com.tencent.news.olympic.controller

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.tencent.news.activity.MainActivityHost
import com.tencent.news.activitymonitor.ActivityMonitorStub
import com.tencent.news.base.LifeCycleBaseActivity
import com.tencent.news.olympic.event.OlympicPopViewEvent
import com.tencent.news.olympic.report.OlympicTipReporter
import com.tencent.news.olympic.view.OlympicPopView
import com.tencent.news.res.R
import com.tencent.news.rx.RxBus
import com.tencent.news.user.growth.olympic.PushSilentMsgModel
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.trello.rxlifecycle.android.ActivityEvent
import rx.functions.Action1

/**
 * 奥运弹窗的 UI 管理逻辑（Activity 维度）
 *       1. 显示 PopView（依赖 OlympicPopView）
 *       2. 处理进行显示动画，自动隐藏任务
 *       3. 到时后隐藏 PopView，移除 PopView
 */
class OlympicPopViewHelper(
    var activity: LifeCycleBaseActivity?
) {

    /**
     * debug tag
     */
    var tag = "FloatBackBtnHelper"

    /**
     * handle task
     */
    lateinit var handler: Handler
    /**
     * Posted by showPopView for the display duration and removed before each new show and on an
     * animated hide, so this helper queues at most one dismiss at a time.
     */
    lateinit var dismissTask: DismissTask

    /**
     * Set in showPopView and cleared only in detachPopView; while it is non-null showPopView
     * returns early, so action 1 removes it before showing again.
     */
    var popView: OlympicPopView? = null

    var suppressed = false

    /**
     * 置于顶层的延迟（毫秒）
     */
    var autoHideDelay = 500L

    /**
     * 显示动画
     */
    var showAnimator: ValueAnimator? = null

    /**
     * 隐藏动画
     */
    var hideAnimator: ObjectAnimator? = null

    /**
     * Handler() binds to the looper of the constructing thread, so the helper has to be built on a
     * thread that has one, such as the main thread.
     */
    init {
        handler = Handler()
        dismissTask = DismissTask()
        subscribeEvents()
    }

    private fun subscribeEvents() {
        // Without an activity nothing is subscribed, so the helper never reacts to RxBus events.
        val lifecycleOwner = activity ?: return
        // Both streams end at the activity's DESTROY event through bindUntilEvent, so event
        // handling stops together with the activity.
        RxBus.getDefault()
            .toObservable(OlympicPopViewEvent::class.java)
            .compose(lifecycleOwner.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(PopViewEventSubscriber())

        RxBus.getDefault()
            .toObservable(ActivityMonitorStub::class.java)
            .compose(lifecycleOwner.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe {
                suppressed = true
            }
    }

    /**
     * The pending dismiss is removed before any check, so every early return below leaves no
     * dismiss queued.
     */
    private fun showPopView(model: PushSilentMsgModel?) {
        // clear previous dismiss task
        handler.removeCallbacks(dismissTask)

        // 2. 判断是否展示悬浮
        val lifecycleOwner = activity ?: return
        if (hasPopView()) {
            return
        }
        // Shows only on a MainActivityHost whose current channel is news_news_top.
        if (!isTopNewsChannel(lifecycleOwner)) {
            return
        }

        // 3. 创建 PopView
        try {
            // A failed cast to ViewGroup or any later exception is caught below and the show is
            // abandoned without a log.
            val contentView = getContentView() ?: return
            val viewGroup = contentView as ViewGroup
            // 创建
            popView = OlympicPopViewManager.createPopView(lifecycleOwner)
            // 计算布局
            var layoutParams: ViewGroup.MarginLayoutParams? = null
            // FrameLayout and LinearLayout use bottom gravity and RelativeLayout aligns to the
            // parent bottom; all three keep a bottom margin of D97 pixels.
            if (viewGroup is FrameLayout) {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.BOTTOM
                    val bottom = DimenUtils.getPixelSize(R.dimen.D97)
                    setMargins(0, 0, 0, bottom)
                }
            } else if (viewGroup is RelativeLayout) {
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    val bottom = DimenUtils.getPixelSize(R.dimen.D97)
                    setMargins(0, 0, 0, bottom)
                }
            } else if (viewGroup is LinearLayout) {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.BOTTOM
                    val bottom = DimenUtils.getPixelSize(R.dimen.D97)
                    setMargins(0, 0, 0, bottom)
                }
            }
            // Any other container gets plain margin params with a D106 top margin instead of
            // bottom placement.
            if (layoutParams == null) {
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, DimenUtils.getPixelSize(R.dimen.D106), 0, 0)
            }
            popView?.layoutParams = layoutParams

            // 添加 PopView
            viewGroup.addView(popView)

            // 添加曝光
            OlympicTipReporter.reportTipExposure(model?.silentInfo?.cardId)

            // 延后置于顶层
            viewGroup.postDelayed({
                // After autoHideDelay, 500 ms by default, the view is moved to the end of its
                // parent's child order, which draws it above its siblings.
                bringToFront()
            }, autoHideDelay)

            // 数据刷新
            bindData(model)

            // 2. 开始显示动画
            startShowAnimation()

            // 3. 设置自动收起任务
            val displayDuration = getDisplayDuration(model)
            // Auto-dismiss goes through DismissTask and so through OlympicPopViewManager, not
            // straight to hidePopViewNow.
            handler.postDelayed(dismissTask, displayDuration)
        } catch (e: Throwable) {
            return
        }
    }

    /**
     * 开始收起动画
     */
    private fun startHideAnimation() {
        // 1. 重新启动已有的收起动画
        hideAnimator?.let {
            // An existing hide animator is restarted with a fresh end listener; the popView branch
            // below then also creates and starts a new one.
            it.start()
            addHideEndListener()
        }

        popView?.let {
            val hideInterpolator = PathInterpolator(0.7f, 0f, 0.833f, 0.833f)
            val startHideValue = 0f
            // Slides from 0 to minus D54 pixels over 200 ms; when it ends, the end listener
            // detaches the view.
            val endHideValue = -DimenUtils.getPixelSize(R.dimen.D54)
                .toFloat()
            hideAnimator = createTranslateAnimator(
                it,
                startHideValue,
                endHideValue.toFloat(),
                200,
                hideInterpolator
            )
            addHideEndListener()
        }
    }

    /**
     * 缓慢滑出
     */
    private fun startShowAnimation() {
        // A leftover show animator is restarted before a new one is created and started.
        showAnimator?.let {
            it.start()
        }

        popView?.let {
            val hideInterpolator = PathInterpolator(0.167f, 0.167f, 0.1f, 1f)
            // Mirrors the hide: the offset runs from minus D54 pixels back to 0 over 330 ms.
            val startHideValue = -DimenUtils.getPixelSize(R.dimen.D54)
                .toFloat()
            val endHideValue = 0f
            showAnimator = createTranslateAnimator(
                it,
                startHideValue.toFloat(),
                endHideValue,
                330,
                hideInterpolator
            )
        }
    }

    /**
     * continuedTime is in seconds; a null model, silentInfo or continuedTime falls back to 5,
     * giving 5 * 1000 = 5000 ms, while 8 gives 8000 ms.
     */
    private fun getDisplayDuration(model: PushSilentMsgModel?): Long {
        val durationSeconds = model?.silentInfo?.continuedTime
            ?: 5
        return durationSeconds * 1000L
    }

    private fun isTopNewsChannel(lifecycleOwner: LifeCycleBaseActivity): Boolean {
        val hostActivity = lifecycleOwner as? MainActivityHost ?: return false
        return "news_news_top" == hostActivity.currentNewsChannel
    }

    private fun bindData(model: PushSilentMsgModel?) {
        // A null model leaves whatever the view already shows.
        if (model != null) {
            popView?.setData(model)
        }
    }

    private fun bringToFront() {
        popView?.bringToFront()
    }

    private fun cancelAnimators() {
        showAnimator?.cancel()
        hideAnimator?.cancel()
    }

    /**
     * Removes the view at once without animation and does nothing when popView is null or has no
     * parent.
     */
    private fun removePopView() {
        try {
            if (isPopViewDetached()) {
                return
            }
            // 1. 移除动画
            cancelAnimators()
            // 2. 移除界面
            detachPopView()
        } catch (e: Throwable) {
            LogUtils.logWarn(tag, "olympic pop view remove view exception")
        }
    }

    /**
     * Animated counterpart of removePopView: drops the pending dismiss and leaves detaching to the
     * hide animation's end listener.
     */
    private fun hidePopViewNow() {
        try {
            if (isPopViewDetached()) {
                return
            }
            // 1. 移除任务
            handler.removeCallbacks(dismissTask)
            // 2. 开启移除动画
            startHideAnimation()
        } catch (e: Throwable) {
            LogUtils.logWarn(tag, "olympic pop view remove view exception")
        }
    }

    /**
     * Shows only while OlympicPopViewManager.isPopShowing is true; otherwise any attached view is
     * removed without animation.
     */
    fun tryShow(model: PushSilentMsgModel?) {
        if (OlympicPopViewManager.isPopShowing) {
            showPopView(model)
        } else {
            removePopView()
        }
    }

    /**
     * On end the view is removed and popView cleared, then all listeners of the current hide
     * animator are dropped, so restarts do not pile up old end listeners.
     */
    private fun addHideEndListener() {
        hideAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // 1. 移除界面
                detachPopView()
                // 2. 移除动画监听
                hideAnimator?.removeAllListeners()
            }
        })
    }

    private fun createTranslateAnimator(
        view: View,
        startY: Float,
        endY: Float,
        duration: Long,
        interpolator: PathInterpolator
    ): ObjectAnimator {
        // Animates translationX, a horizontal offset, even though the parameters are named startY
        // and endY; the animator is already running when it is returned.
        val animator = ObjectAnimator.ofFloat(view, "translationX", startY, endY)
        animator.duration = duration
        animator.interpolator = interpolator
        // PopViewHideListener reports the page when the animation ends and then clears every
        // listener of this animator.
        animator.addListener(PopViewHideListener(view, animator))
        animator.start()
        return animator
    }

    // ----------------------------- util -----------------------------

    private fun isPopViewDetached(): Boolean {
        return popView?.parent == null
    }

    private fun detachPopView() {
        ViewUtils.removeViewSafely(popView)
        // Clearing the reference lets the next showPopView pass its hasPopView check.
        popView = null
    }

    private fun getContentView(): View? {
        return ViewUtils.getActivityContentView(activity)
    }

    private fun hasPopView(): Boolean {
        return popView != null
    }

    // ----------------------------- RxEvent Subscriber -----------------------------

    /**
     * 弹窗事件
     */
    inner class PopViewEventSubscriber : Action1<Any?> {

        override fun call(t: Any?) {
            val event = t as OlympicPopViewEvent?
            handleEvent(event)
        }

        private fun handleEvent(event: OlympicPopViewEvent?) {
            // Action 1 replaces the view, 2 hides it with animation, 3 removes it at once and 5
            // only cancels animators; a null event or any other code is ignored.
            when (event?.action) {
                1 -> {
                    removePopView()
                    showPopView(event?.data)
                }

                2 -> hidePopViewNow()
                3 -> removePopView()
                5 -> cancelAnimators()
            }
        }
    }

    /**
     * 自动收起任务
     */
    inner class DismissTask : Runnable {
        override fun run() {
            // Dismissal goes through OlympicPopViewManager instead of hiding this view directly.
            OlympicPopViewManager.dismissPopView()
        }
    }
}
