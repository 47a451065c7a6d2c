/*
 * Shows a one-time tip bubble over the recommended-news tab near the bottom of the screen, then
 * removes it after two seconds. showGuideMask is the entry point: it checks privacy status, keeps
 * the activity weakly, and posts a 500 ms task that calls show if the stored flag is still unset.
 * show dismisses any earlier guide, builds a new mask, runs init then attachView, sets the flag
 * and schedules dismissal. The companion's static fields track one pending show, one dismissal
 * task and one live guide at a time.
 */
package com.tencent.news.ui.guidemask.bottomtab

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import com.tencent.news.CommonResIds
import com.tencent.news.activity.MainActivityHost
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.submenu.api.SubmenuBarApi
import com.tencent.news.tab.news.NewsTabProvider
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.component.ImageIds
import com.tencent.news.ui.guidemask.GuideMask
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.ui.view.FirstSubGuideView
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.view.DimenUtils
import java.lang.ref.WeakReference

class RssFirstSubGuideMask(context: Context, val info: RssFirstSubGuideInfo) : GuideMask(context) {
    override fun createView(): View {
        // The bubble gets four colour resources and a fixed height of 66; its content is a
        // FirstSubGuideView filled from info.
        val view = CustomTipView.CustomTipViewBuilder()
            .setContext(context)
            .setColors(
                intArrayOf(
                    ResourceIds.tipColorPrimary,
                    ResourceIds.tipColorSecondary,
                    ResourceIds.tipColorAccent,
                    ResourceIds.tipColorSecondary
                )
            )
            .setHeight(66)
            .build()

        val content = FirstSubGuideView(context)
        content.layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        content.setData(info)
        view.addInnerView(content)
        view.layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        return view
    }

    /**
     * Returns without moving the tip when there is no root or the navigation bar is not a
     * SubmenuBarApi.
     */
    fun alignTipToTab() {
        val root = rootView ?: return
        val tabs = root.findViewById<ViewGroup>(CommonResIds.mainNavigationBar)
        if (tabs !is SubmenuBarApi) return

        // Subtracting half the tip width centres it on the tab, for example a tab centre of 540
        // and realWidth 200 give x = 440.
        val centerX = tabs.getTabPos("news_recommend_main")
        val tip = anchorView as CustomTipView
        tip.x = centerX - tip.realWidth / 2f

        // Both branches put the tip's bottom edge IMAGE_16 minus tipBottomOffset above the root's
        // bottom. For example, with root height 2000, IMAGE_16 48, offset 8 and realHeight 150, y
        // = 1810, so the bottom edge is 40 above the root's bottom, matching a margin of 48 - 8.
        if (root is RelativeLayout) {
            val layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            layoutParams.bottomMargin = DimenUtils.getDimensionPixelSize(ImageIds.IMAGE_16) - DimenUtils.getDimensionPixelSize(ResourceIds.tipBottomOffset)
            tip.layoutParams = layoutParams
        } else {
            tip.y = (root.height - DimenUtils.getDimensionPixelSize(ImageIds.IMAGE_16) - tip.realHeight + DimenUtils.getDimensionPixelSize(ResourceIds.tipBottomOffset)).toFloat()
        }
        // The arrow sits at the tip's midpoint, which the x offset placed over the tab centre.
        tip.setArrowPosition(tip.realWidth / 2f)
    }

    /**
     * If mainRootLayout is not found, rootView becomes null and alignTipToTab returns early.
     */
    override fun findRootView() {
        super.findRootView()
        val contentView = rootView
        if (contentView != null) {
            rootView = contentView.findViewById(CommonResIds.mainRootLayout)
        }
    }

    /**
     * Removes any click listener from the anchor, so taps on the tip do nothing.
     */
    override fun bindAnchor() {
        super.bindAnchor()
        anchorView.setOnClickListener(null)
    }

    /**
     * Alignment runs after the base attach, so its position settings are the last ones applied.
     */
    override fun attachView() {
        super.attachView()
        alignTipToTab()
    }

    /**
     * Fixed at 0; the vertical position comes from alignTipToTab instead.
     */
    override fun getAnchorY(): Int {
        return 0
    }

    companion object {
        // weak ref
        private var currentActivityRef: WeakReference<Activity>? = null
        /**
         * Kept so a later showGuideMask can cancel a show that has not run yet.
         */
        private var showRunnable: Runnable? = null
        /**
         * Created once and reused, so removeCallbacks can cancel the previously posted dismissal.
         */
        private var dismissRunnable: Runnable? = null
        private var guideRef: WeakReference<RssFirstSubGuideMask>? = null

        private fun dismissGuideMask(guide: RssFirstSubGuideMask) {
            guide.removeAnchor()
        }

        /**
         * Returns false once markHasShow has set the persisted flag.
         */
        fun canShow(): Boolean {
            return !SpUtils.getFlag("RssFirstSubGuide")
        }

        fun show(info: RssFirstSubGuideInfo) {
            val activity = currentActivityRef?.get()
            // Gives up if the activity has been collected or is finishing.
            if (activity == null || activity.isFinishing) return

            if (activity is MainActivityHost && Services.call(NewsTabProvider::class.java).isExpandAtSplash(activity)) {
                return
            }

            // Only one guide is kept; any earlier one is removed before the new one is built.
            guideRef?.get()?.let { dismissGuideMask(it) }
            val mask = RssFirstSubGuideMask(activity, info)
            guideRef = WeakReference(mask)
            mask.init()
            mask.attachView()
            // The flag is set as soon as the tip is attached, so the guide is not shown again even
            // if it is removed early.
            markHasShow()
            delayDismiss()
        }

        /**
         * Removing the callback before posting restarts the 2000 ms timer instead of stacking
         * dismissals.
         */
        fun delayDismiss() {
            if (dismissRunnable == null) {
                dismissRunnable = Runnable { dismissGuide() }
            }
            TaskBridge.getDispatcher().removeCallbacks(dismissRunnable)
            TaskBridge.getDispatcher().postDelayed(dismissRunnable, 2 * 1000L)
        }

        private fun dismissGuide() {
            // Does nothing if the guide has already been collected.
            guideRef?.get()?.let { dismissGuideMask(it) }
        }

        fun markHasShow() {
            SpUtils.setFlag("RssFirstSubGuide")
        }

        fun showGuideMask(activity: Activity, info: RssFirstSubGuideInfo) {
            // 仅在已授权且非受限模式下展示
            if (!Services.call(PrivacyService::class.java).hasAuthority(activity) ||
                Services.call(PrivacyService::class.java).isPrivacyBlocked()
            ) {
                return
            }
            // A weak reference keeps the pending task from holding the activity.
            currentActivityRef = WeakReference(activity)

            // Calls arriving within 500 ms collapse into one show that uses the latest info.
            showRunnable?.let { TaskBridge.getDispatcher().removeCallbacks(it) }

            showRunnable = Runnable {
                // canShow is checked when the task runs rather than when it is posted, so a guide
                // shown in between is not repeated.
                if (RssFirstSubGuideMask.canShow()) {
                    show(info)
                }
            }
            TaskBridge.getDispatcher().postDelayed(showRunnable, 500)
        }
    }
}
