/*
 * Shows a one-time bubble tip above a bottom navigation tab, which removes itself after two
 * seconds. tryShow checks privacy consent, keeps the activity weakly, and posts a delayed task.
 * That task checks a stored flag and then calls showTip, which builds a tip, attaches it, records
 * the flag and starts the dismiss timer. The companion keeps the static state that these calls
 * share: the activity, the current tip and the two pending Runnables. Each instance builds its
 * bubble in createView, limits its root to the guide container, and places itself over the tab
 * once it is attached.
 */
package com.tencent.news.ui.guidemask.bottomtab

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.tencent.news.CommonResIds
import com.tencent.news.activity.MainActivityHost
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.submenu.api.SubmenuBarApi
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.tab.news.NewsTabProvider
import com.tencent.news.ui.component.ImageIds
import com.tencent.news.ui.guidemask.GuideMask
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.ui.view.SubmitTipGuideView
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.view.DimenUtils
import java.lang.ref.WeakReference

/**
 * tipText is kept as a property so that createView can pass it to the inner guide view.
 */
class BottomTabSubmitTip(context: Context, private var tipText: String) : GuideMask(context) {

    companion object {

        /**
         * The activity is held weakly so that this static state does not keep a finished activity
         * reachable.
         */
        private var activityRef: WeakReference<Activity>? = null

        /**
         * Only one tip is tracked, and showTip removes the previous one before it replaces this
         * reference.
         */
        private var currentTipRef: WeakReference<BottomTabSubmitTip>? = null

        private const val SHOW_DELAY_MS = 500L

        private const val DISMISS_DELAY_MS = 2000L

        /**
         * 延迟显示气泡 Task，保持引用以便在调用时移除
         */
        private var showTask: Runnable? = null

        /**
         * This Runnable is created lazily in scheduleDismiss and then reused, so removeCallbacks
         * can find it.
         */
        private var dismissTask: Runnable? = null

        /**
         * 判断是否应该显示气泡提示
         * 检查 SharedPreferences 中是否已记录展示过
         */
        fun shouldShowTip(): Boolean {
            // Returns true until markTipShown sets the flag, and showTipIfNeeded shows nothing
            // once the flag is set.
            return !SpUtils.getFlag("key_tab4_submit_tip_show")
        }

        /**
         * 记录已展示气泡提示
         */
        fun markTipShown() {
            SpUtils.setFlag("key_tab4_submit_tip_show")
        }

        /**
         * 展示气泡提示，2秒后自动消失
         */
        fun showTip(tipText: String) {
            // Returns without doing anything if tryShow never stored an activity or the activity
            // has already been collected.
            val hostActivity = activityRef?.get() ?: return
            if (hostActivity.isFinishing) {
                return
            }

            // When this early return is taken the flag is not set, so a later call can still show
            // the tip.
            if (hostActivity is MainActivityHost && Services.call(
                    NewsTabProvider::class.java
                ).isExpandAtSplash(hostActivity)
            ) {
                return
            }

            val currentTip = currentTipRef?.get()
            // The earlier bubble is removed first so that two tips never stack on screen.
            currentTip?.let { it.removeAnchor() }

            val tip = BottomTabSubmitTip(hostActivity, tipText)
            currentTipRef = WeakReference(tip)
            tip.init()
            // attachView also calls updatePosition, so the tip is placed before the dismiss timer
            // starts.
            tip.attachView()

            // The flag is set only after a view was attached, because the early returns above
            // leave it unset.
            markTipShown()
            scheduleDismiss()
        }

        /**
         * One Runnable is reused so removeCallbacks() can cancel it; each call restarts the full 2000 ms
         * countdown instead of queueing a second dismissal.
         */
        fun scheduleDismiss() {
            if (dismissTask == null) {
                dismissTask = Runnable { dismissCurrent() }
            }
            TaskBridge.getDispatcher().removeCallbacks(dismissTask)
            TaskBridge.getDispatcher().postDelayed(dismissTask, DISMISS_DELAY_MS)
        }

        /**
         * 关闭当前正在显示的气泡
         */
        private fun dismissCurrent() {
            currentTipRef?.get()?.let { it.removeAnchor() }
        }

        /**
         * 如果符合展示条件，展示气泡提示
         */
        fun showTipIfNeeded(tipText: String) {
            if (shouldShowTip()) {
                showTip(tipText)
            }
        }

        fun tryShow(activity: Activity, tipText: String) {
            // If privacy blocks the tip, this returns before the activity is stored, and an
            // already pending showTask is left as it is.
            if (!Services.call(PrivacyService::class.java).hasAuthority(activity) || Services.call(PrivacyService::class.java).isPrivacyBlocked()) {
                return
            }
            activityRef = WeakReference(activity)
            // Cancelling the pending task means calls made within 500 ms lead to one show with the
            // newest text. For example, calls at 0 ms and 300 ms give one show at 800 ms using the
            // second text.
            showTask?.let { TaskBridge.getDispatcher().removeCallbacks(it) }
            showTask = Runnable { runShowTip(tipText) }
            TaskBridge.getDispatcher().postDelayed(showTask, SHOW_DELAY_MS)
        }

        private fun runShowTip(tipText: String) {
            showTipIfNeeded(tipText)
        }
    }

    override fun createView(): View {
        val tipView = CustomTipView.CustomTipViewBuilder()
            .setContext(context)
            .setPaddings(
                ResourceIds.tipPaddingHorizontal, ResourceIds.tipPaddingVertical,
                ResourceIds.tipPaddingHorizontal, ResourceIds.tipPaddingVertical
            )
            .setOffset(66)
            .build()

        val guideView = SubmitTipGuideView(context)
        guideView.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        guideView.setData(tipText)

        tipView.addInnerView(guideView)

        val tipParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tipView.layoutParams = tipParams
        return tipView
    }

    /**
     * 更新气泡位置到底部 Tab 正上方居中
     */
    fun updatePosition() {
        val root = rootView ?: return
        val bottomBarView = root.findViewById<ViewGroup>(CommonResIds.mainNavigationBar)
        // If the bar does not implement SubmenuBarApi, the tip keeps whatever position the base
        // class gave it.
        if (bottomBarView !is SubmenuBarApi) return

        val centerX = bottomBarView.getTabPos("news_recommend_main")
        val customTip = anchorView as CustomTipView
        val tipWidth = customTip.realWidth
        // This centres the bubble on the tab's x value. For example, a tab at 540 and a width of
        // 200 give an x of 440.
        customTip.x = centerX - tipWidth / 2f

        // A RelativeLayout root pins the tip to the bottom with a margin. Other roots compute y
        // directly. For example, a height of 2000, a dimension of 32, a tip height of 100 and an
        // offset of 10 give a y of 1878.
        if (root is RelativeLayout) {
            val param = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            param.bottomMargin =
                DimenUtils.getDimensionPixelSize(ImageIds.IMAGE_16) - DimenUtils.getDimensionPixelSize(ResourceIds.tipBottomOffset)
            customTip.layoutParams = param
        } else {
            customTip.y = (root.height - DimenUtils.getDimensionPixelSize(ImageIds.IMAGE_16) - customTip.realHeight +
                    DimenUtils.getDimensionPixelSize(ResourceIds.tipBottomOffset)).toFloat()
        }

        // 三角箭头指向中心
        customTip.setArrowPosition(customTip.realWidth / 2f)
    }

    override fun getAnchorY(): Int = 0

    override fun findRootView() {
        super.findRootView()
        // If the container is not found, rootView becomes null and updatePosition returns at once.
        val atCount = rootView?.findViewById<ViewGroup>(CommonResIds.guideRootContainer)
        rootView = atCount
    }

    override fun bindAnchor() {
        super.bindAnchor()
        // The anchor's click listener is cleared so that taps on the bubble trigger nothing.
        anchorView.setOnClickListener(null)
    }

    override fun attachView() {
        super.attachView()
        // Positioning runs after super.attachView, so the tip is already part of the root when it
        // is moved.
        updatePosition()
    }
}
