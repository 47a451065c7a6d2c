/*
 * Shows the weather reminders from a WeatherResp.WeatherData in one strip. A single reminder is
 * shown as it is; several are rotated by sliding the front of two stacked child wrappers up and
 * out while the back one slides in. bindData chooses the mode, loopRunnable starts each swap
 * through doTranslateAnim, and the end of each animation swaps the front and back roles and binds
 * the next reminder. onShow, onHide and collapse changes pause or resume the loop, and these paths
 * share curFrontPos, curFrontView and pageVisible.
 */
package com.tencent.news.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.animator.AnimatorInterpolators
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.extension.toFloatOrZero
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.mainpage.tab.news.NewsTabDrawableRes
import com.tencent.news.mainpage.tab.news.NewsTabIdRes
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.model.pojo.WeatherResp
import com.tencent.news.qndetail.scroll.impl.CollapseStateListener
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.ViewUtils

class CityWeatherReminderAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),
    CollapseStateListener, PageLifecycle {

    companion object {
        const val ANIM_DURATION = 300L
        const val ANIM_INTERVAL = 2500L
        const val ANIM_DELAY = 4000L
        /**
         * The slide distance, read once. A back view waits this far below its slot, and a front
         * view leaves by moving this far up.
         */
        private val VIEW_HEIGHT = getDimenFloat(/* id = */ NewsTabDrawableRes.weather_reminder_height)
    }

    private val subViewWrapper1 by lazy { findViewById<View>(NewsTabIdRes.weather_reminder_wrapper_1) }
    private val subViewWrapper2 by lazy { findViewById<View>(NewsTabIdRes.weather_reminder_wrapper_2) }

    private var dataList: List<WeatherResp.Reminder> = mutableListOf()
    private var curFrontPos = -1 // 当前屏幕上已经显示的天气提示
    private var curFrontView: View? = null // 当前展示在最上面的天气卡的子view
    private var pageVisible = false // 当前界面是否用户可见

    // 循环展示tip
    private val loopRunnable: Runnable by lazy {
        Runnable {
            setNextReminderData()
            // The runnable posts itself again, so swaps start every 2500 + 300 = 2800 ms until a
            // pause path runs.
            SchedulerDispatch.postDelayed(loopRunnable, ANIM_INTERVAL + 300)
        }
    }

    init {
        LayoutInflater.from(context).inflate(NewsTabLayoutRes.layout_city_weather_reminder_anim, this)
    }

    override fun onCollapseStateChange(collapsed: Boolean) {
        if (collapsed) {
            doAnimPause()
        } else {
            doAnimResume()
        }
    }

    fun bindData(data: WeatherResp.WeatherData) {
        // Clears the front index and runs the pause path before the new list is read.
        reset()
        dataList = getReminders(data)
        if (dataList.isEmpty()) {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
            return
        }
        if (dataList.size == 1) {
            showOneReminder()
        } else {
            showLoopReminder()
        }
    }

    private fun reset() {
        curFrontPos = -1
        doAnimPause()
    }

    /**
     * 只有1条天气提醒，展示静态
     */
    private fun showOneReminder() {
        // With one reminder, wrapper1 is hidden, wrapper2 shows index 0, and no loop is scheduled.
        subViewWrapper1?.apply {
            if (this.visibility != View.GONE) {
                this.visibility = View.GONE
            }
        }
        setCurFrontShow(subViewWrapper2, 0)
        subViewWrapper2?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
        if (this.visibility != View.VISIBLE) {
            this.visibility = View.VISIBLE
        }
    }

    /**
     * 多条天气提醒，轮播展示
     */
    private fun showLoopReminder() {
        // wrapper2 starts in front with index 0, and wrapper1 waits below with index 1.
        setCurFrontShow(subViewWrapper2, 0)
        setNextShow(subViewWrapper1)

        subViewWrapper1?.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        subViewWrapper2?.apply {
            if (visibility != View.VISIBLE) {
                this.visibility = View.VISIBLE
            }
        }
        if (this.visibility != View.VISIBLE) {
            this.visibility = View.VISIBLE
        }
        // No loop starts while the page is hidden; onShow schedules it later through doAnimResume.
        if (pageVisible) {
            SchedulerDispatch.postDelayed(loopRunnable, ANIM_DELAY)
        }
    }

    /**
     * 展示前景子视图
     */
    private fun setCurFrontShow(curFrontView: View, position: Int = -1) {
        ViewUtils.setTranslationY(curFrontView, 0f)
        ViewUtils.setAlpha(curFrontView, 1f)

        CollectionUtils.getOrNull(dataList, position)?.apply {
            //绑定数据
            bindReminder(curFrontView, this)
            curFrontView.setTag(position)
        }
        // If no item is bound, for example with the default position -1 used after an animation,
        // the index is read back from the tag that setNextShow stored on this view.
        curFrontPos = curFrontView.tag.toIntOrZero()
        this.curFrontView = curFrontView
        curFrontView.bringToFront()
    }

    /**
     * 初始化后景子视图显示状态，等待上滑切换显示
     */
    private fun setNextShow(nextView: View) {
        ViewUtils.setTranslationY(nextView, VIEW_HEIGHT)
        ViewUtils.setAlpha(nextView, 0f)

        // The index wraps to the start: with 3 reminders, front 0 gives 1, and front 2 gives 0.
        val nextPos = if (curFrontPos + 1 == dataList.size) 0 else curFrontPos + 1
        CollectionUtils.getOrNull(dataList, nextPos)?.also {
            bindReminder(nextView, it)
            nextView.setTag(nextPos)
        }
    }

    private fun setNextReminderData() {
        // Compares by identity to find which wrapper is in front. If curFrontView is still null,
        // no swap happens.
        if (curFrontView == subViewWrapper2) {
            doTranslateAnim(subViewWrapper2, subViewWrapper1)
        } else if (curFrontView == subViewWrapper1) {
            doTranslateAnim(subViewWrapper1, subViewWrapper2)
        }
    }

    /**
     * 上滑的位移动画
     */
    private fun doTranslateAnim(currentView: View, nextView: View) {
        val height: Float = VIEW_HEIGHT

        val anim1 = ValueAnimator.ofFloat(1f, 0f).setDuration(ANIM_DURATION)
        anim1.setInterpolator(AnimatorInterpolators.interpolator())
        // The animated value runs from 1 to 0. At 0.5 the current view is half a height up at
        // alpha 0.5, and the next view is half a height down at alpha 0.5. At 0 the current view
        // is gone above and the next view is fully shown in its slot.
        anim1.addUpdateListener { animation ->
            val alpha = animation.animatedValue.toFloatOrZero()
            val rest = 1 - alpha
            ViewUtils.setTranslationY(currentView, -height * rest)
            ViewUtils.setAlpha(currentView, alpha)
            ViewUtils.setTranslationY(nextView, height * alpha)
            ViewUtils.setAlpha(nextView, rest)
        }
        anim1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The two wrappers swap roles. The view that slid in becomes the front, and the
                // old front is reset below and bound to the following reminder.
                setCurFrontShow(nextView)
                setNextShow(currentView)
            }
        })
        anim1.start()
    }

    /**
     * 动画暂停
     */
    private fun doAnimPause() {
        SchedulerDispatch.postToEntryQueue(loopRunnable)
        // Both wrappers have their view property animations cancelled here as well.
        subViewWrapper1.animate().cancel()
        subViewWrapper2.animate().cancel()
    }

    /**
     * 恢复动画
     */
    private fun doAnimResume() {
        // With one reminder or none there is nothing to rotate, so no loop is posted.
        if (dataList.size <= 1) {
            return
        }
        SchedulerDispatch.postDelayed(loopRunnable, ANIM_DELAY)
    }

    override fun onHide() {
        pageVisible = false
        doAnimPause()
    }

    override fun onShow() {
        pageVisible = true
        doAnimResume()
    }

    override fun onInitView(view: View) = super.onInitView(view)

    override fun onPageCreateView() = super.onPageCreateView()

    override fun onPageDestroyView() = super.onPageDestroyView()

    override fun onParsePageIntent(intent: Intent) = super.onParsePageIntent(intent)
}
