/*
 * Plays a one-time Lottie guide animation centred on the second channel-bar tab, hiding the first
 * and third tabs while it runs and fading the third back in partway through. attach collects the
 * first three tab views, runs the per-device, install-type, skin, text-length and hot-rank
 * visibility checks, then builds the Lottie view and its listeners. Once the Lottie composition
 * loads, a TipsConflictChecker is started; it is given scheduleStartAnimation as its runnable and
 * canShowGuide as its condition. startAnimation records one showing and plays the animation.
 * endAnimation restores the tabs and runs on a drag, an intercepted touch, any StringEvent on
 * RxBus, the animation's end or a 9-second timeout.
 */
package com.tencent.news.ui.controller

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.barskin.BarSkinManager
import com.tencent.news.channelbar.config.ChannelBarConfig
import com.tencent.news.channelbar.itemview.ChannelBarRedDotTextView
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.findRootView
import com.tencent.news.log.LogFacade
import com.tencent.news.rx.RxBus
import com.tencent.news.submenu.widget.TipsConflictChecker
import com.tencent.news.ui.module.event.StringEvent
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.view.ViewUtils
import rx.Subscription

class ChannelBarTo7x24Manager {

    private var thirdTab: View? = null
    private var firstTab: View? = null
    private var secondTab: View? = null

    private var lottieView: LottieAnimationView? = null

    private var recyclerView: RecyclerView? = null

    private var rootGroup: ViewGroup? = null

    //lottie 尺寸为目标 tab 的 3 倍，中心与 tab 对齐
    private var lottieLayoutParams: ViewGroup.LayoutParams? = null

    /**
     * Remote-config limit on how many times the guide may be shown on this device, defaulting to 1
     * when the key is absent.
     */
    private val configCount by lazy { RDConfig.getInt("Android_hot_rank_channel_guide_count", 1) }
    /**
     * Per-device counter keyed by guide_7x24_count: isGuideCountNotReached reads it and
     * startAnimation records into it.
     */
    private val guideTimesLimit by lazy { SpUtils.DeviceFrequency(configCount) }

    private var fadeAnimator: ObjectAnimator? = null

    /**
     * Set once the third-tab fade has begun, or once endAnimation runs, so fadeInTab starts at
     * most one fade per manager. It is never reset.
     */
    private var fadeStarted = false

    private var eventSubscription: Subscription? = null

    private var channelBarConfig: ChannelBarConfig? = null

    /**
     * Per-device limit of 1 read through the first_into_7x24 key in isFirstInto7x24.
     */
    private val firstInto7x24Limit by lazy { SpUtils.DeviceFrequency(1) }

    private val tipsConflictChecker by lazy {
        object : TipsConflictChecker(
            TAG, Runnable { scheduleStartAnimation() }, { canShowGuide() }, true, true
        ) {
            // The checker polls every 500 ms.
            override fun getPollingInterval(): Long = 500L
        }
    }

    /**
     * The early returns run in order, so recyclerView can already be stored when a later check,
     * such as a null config or fewer than three children, abandons the guide.
     */
    fun attach(recyclerView: RecyclerView?, config: ChannelBarConfig?) {
        if (!shouldShowGuide()) return
        if (recyclerView == null) return
        this.recyclerView = recyclerView

        if (config == null) return
        this.channelBarConfig = config

        val rootGroup = recyclerView.context?.findRootView() ?: return
        this.rootGroup = rootGroup

        //频道栏的条数小于3条 直接返回
        if (recyclerView.childCount < 3) return

        //返回 false 表示 tab 缺失，不再出引导
        fun initBox(holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            // A missing holder or a non-ViewGroup item skips that position without aborting. Only
            // a ViewGroup with no child at index 0 returns false and stops the guide.
            val itemView = holder?.itemView ?: return true
            if (itemView !is ViewGroup) return true

            when (position) {
                0 -> {
                    firstTab = itemView.getChildAt(0) ?: return false
                }

                1 -> {
                    secondTab = itemView.getChildAt(0) ?: return false
                }

                2 -> {
                    thirdTab = itemView.getChildAt(0) ?: return false
                }

                else -> return true
            }
            return true
        }

        //取前3个频道
        val maxPosition = minOf(recyclerView.childCount - 1, 2)
        for (index in 0..maxPosition) {
            if (!initBox(this.recyclerView?.findViewHolderForLayoutPosition(index), index)) return
        }

        //再判断最终的逻辑 是否可以出引导
        if (!canShowGuide()) return
        LogFacade.warnMessage(TAG, "check pass, prepare 724 startAnimation")

        //创建 lottie 动画 View
        createLottieView(recyclerView)

        //有一些多状态控制和动画监听
        bindListeners()

        // The checker starts only after the animation data has loaded, so the animation cannot be
        // scheduled before it has something to play.
        lottieView?.addLottieOnCompositionLoadedListener {
            tipsConflictChecker.start()
            tipsConflictChecker.scheduleCheck()
        }
    }

    /**
     * Sizes the Lottie view at three times the second tab. Example: a 60×30 tab gives 180×90, and
     * a centre of (200, 50) places the view at x = 110, y = 5. If there is no second tab or no
     * centre, it returns before positioning the view or loading the URL.
     */
    private fun createLottieView(recyclerView: RecyclerView) {
        lottieView = LottieAnimationView(recyclerView.context)
        secondTab?.let { tab ->
            lottieLayoutParams = ViewGroup.LayoutParams(tab.width * 3, tab.height * 3)

            val coordinate = computeTabCenter(tab) ?: return

            lottieView?.apply {
                lottieLayoutParams?.apply {
                    // Inside the nested apply, width and height come from the layout params, but x
                    // and y resolve to the LottieAnimationView's own x and y.
                    // ViewGroup.LayoutParams has no position.
                    x = (coordinate[0] - width / 2).toFloat()
                    y = (coordinate[1] - height / 2).toFloat()
                }
                setAnimationFromUrl(LottieUrls.getIosRedianLottie())
                setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    private fun bindListeners() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the start of a user drag ends the guide. Idle and settling states are
                // ignored.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    endAnimation()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        recyclerView?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            // Any touch reaching the bar ends the guide. Returning false lets the touch still
            // reach the tabs.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                endAnimation()
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })

        // Every StringEvent, whatever its content, ends the guide, and the subscription drops
        // itself after the first one.
        eventSubscription = RxBus.getDefault().toObservable(StringEvent::class.java).subscribe { event ->
            endAnimation()
            eventSubscription?.unsubscribe()
        }

        //最终fade in
        fun fadeInTab(it: ValueAnimator) {
            if (fadeStarted) return
            // Once Lottie progress reaches 20%, the hidden third tab becomes visible and fades in
            // from alpha 0 over 500 ms.
            if (it.animatedFraction >= 0.2f) {
                thirdTab?.let { view ->
                    view.visibility = View.VISIBLE
                    fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                        duration = 500
                        interpolator = AccelerateDecelerateInterpolator()
                        start()
                    }
                    fadeStarted = true
                }
            }
        }

        lottieView?.addAnimatorUpdateListener { animator -> fadeInTab(animator) }

        //动画执行完毕后结束引导
        lottieView?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            // A natural finish ends the guide. A cancel does not call endAnimation again.
            override fun onAnimationEnd(animation: Animator) {
                endAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
    }

    val isGuideCountNotReached: Boolean
        get() = !guideTimesLimit.isExceeded("guide_7x24_count")

    val isFirstInto7x24: Boolean
        get() = !firstInto7x24Limit.isExceeded("first_into_7x24")

    //第一刷来源类型判断
    private val isNewInstall: Boolean
        get() {
            // Logs on every read, so each shouldShowGuide call writes a log line.
            val installed = AppUtil.getInstallType() == "first_install"
            LogFacade.warnMessage(TAG, "isNewInstall:$installed")
            return installed
        }

    /**
     * Checked first in attach, before any views are touched.
     */
    private fun shouldShowGuide(): Boolean {
        return isGuideCountNotReached && isFirstInto7x24 && !isNewInstall
    }

    /**
     * Returns true only while BarSkinManager reports no skin enabled.
     */
    fun isNotDarkMode(): Boolean {
        return !BarSkinManager.isSkinEnabled()
    }

    private fun isTextLengthTwo(): Boolean {
        // The third tab must be a ChannelBarRedDotTextView whose text is exactly two characters.
        // Any other view type fails.
        val tab = thirdTab as? ChannelBarRedDotTextView ?: return false
        return tab.text.length == 2
    }

    /**
     * Walks the attached children and compares each child index with the last visible adapter
     * position. It returns false when a tab reading "热榜" is found first or an item is not a
     * ViewGroup. Example: last visible 4 and "热榜" at index 6 gives true once index 5 is reached.
     * It also returns false without a LinearLayoutManager.
     */
    private fun isHotRankOutOfView(): Boolean {
        val linearLayoutManager = this.recyclerView?.layoutManager as? LinearLayoutManager
                ?: return false
        val findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
        recyclerView?.let { recyclerView ->
            for (index in 0 until recyclerView.childCount) {
                val itemView = recyclerView.getChildAt(index)
                if (index > findLastVisibleItemPosition) return true
                if (itemView !is ViewGroup) return false
                val child = itemView.getChildAt(0)
                if (child is ChannelBarRedDotTextView && child.text == "热榜") return false
            }
        }
        return true
    }

    private fun canShowGuide(): Boolean {
        return isNotDarkMode() && isTextLengthTwo() && isHotRankOutOfView()
    }

    private fun computeTabCenter(tab: View): Array<Int>? {
        //目标tab在屏幕中的实际区域，去除padding部分
        val visibleRect = Rect()
        tab.getGlobalVisibleRect(visibleRect)

        channelBarConfig?.let {
            // Example: rect left 100 and top 20, itemWidth 10, itemHeight 5, a tab of 80×40,
            // paddingEnd 10 and marginStart 5 give an area 60 wide and 30 high starting at (110,
            // 25). Its centre is (140, 40), using integer division.
            val visibleTop = visibleRect.top + it.itemHeight //这两个作为item整体的真实坐标
            val visibleLeft = visibleRect.left + it.itemWidth
            val visibleHeight = tab.height - it.itemHeight - it.marginStart //两个padding
            val visibleWidth = tab.width - it.itemWidth - it.paddingEnd

            return arrayOf(
                    (visibleLeft + visibleWidth / 2),
                    (visibleTop + visibleHeight / 2),
            )
        }
        // Without a config there is no centre, and createLottieView leaves the Lottie view
        // unpositioned.
        return null

    }

    private fun hideTabs() {
        // INVISIBLE keeps each tab's layout space, so the second tab does not shift under the
        // centred animation.
        firstTab?.visibility = View.INVISIBLE
        thirdTab?.visibility = View.INVISIBLE
    }

    private fun showTabs() {
        firstTab?.visibility = View.VISIBLE
        thirdTab?.visibility = View.VISIBLE
    }

    private fun scheduleStartAnimation() {
        AppUtil.postToMainThreadDelayed({ startAnimation() }, 500)
    }

    private fun scheduleEndAnimation() {
        // Fallback end after 9 s in case no touch, event or animation end arrives first.
        AppUtil.postToMainThreadDelayed({ endAnimation() }, 9000)
    }

    private fun startAnimation() {
        // The showing is counted when it starts, so an interrupted guide still uses up one of the
        // allowed shows.
        guideTimesLimit.record("guide_7x24_count")

        scheduleEndAnimation()

        hideTabs()

        //lottie View 需要 add 到 rootview
        ViewUtils.addViewWithParams(rootGroup, lottieView, lottieLayoutParams)

        lottieView?.playAnimation()
        LogFacade.warnMessage(TAG, "start 724 startAnimation")
    }

    /**
     * Can run several times, from a listener, the timeout or an event. Each repeat only re-applies
     * the same end state. The Lottie view is hidden, not removed from the root group.
     */
    private fun endAnimation() {
        lottieView?.visibility = View.GONE
        lottieView?.cancelAnimation()
        fadeAnimator?.cancel()

        // The fade may be cancelled partway, so alpha is forced back to 1. Setting the flag stops
        // a late update starting a new fade.
        thirdTab?.alpha = 1f
        fadeStarted = true
        showTabs()

        tipsConflictChecker.stop()
        eventSubscription?.unsubscribe()

        LogFacade.warnMessage(TAG, "end 724 startAnimation")
    }

    companion object {
        private const val TAG = "ChannelBarTo7x24Manager"
    }
}
