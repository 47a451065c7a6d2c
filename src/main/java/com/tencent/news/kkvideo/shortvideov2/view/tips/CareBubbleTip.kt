/*
 * Shows a one-line tip bubble above the bottom navigation bar's "news_live" tab and links it to
 * the "news_care_bottom" channel. show() passes through a series of gates before it builds a
 * CustomTipView: the root view, a per-type frequency limit, the channel's existence, the current
 * channel, an already attached bubble and a second limit key. It then positions the view by the
 * root's layout type, attaches it, schedules its removal and caches the model's article ids as
 * JSON. rootView is set by show() and read by refreshTabReportData(), so refreshing does nothing
 * until show() has found a root.
 */
package com.tencent.news.kkvideo.shortvideov2.view.tips

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.tencent.news.activity.MainActivityHost
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.floatview.ChannelCommonFloatManager
import com.tencent.news.floatview.bubble.BubbleModel
import com.tencent.news.floatview.bubble.BubbleView
import com.tencent.news.CommonResIds
import com.tencent.news.global.tools.ObjectCache
import com.tencent.news.log.LogFacade
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.submenu.navigation.BottomNavigationBar
import com.tencent.news.submenu.navigation.BottomNavigationButton
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.component.ImageIds
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.utils.GsonUtils
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.util.concurrent.TimeUnit

class CareBubbleTip : BubbleView {
    /**
     * Root view from the latest show() call that found one. It stays null before that.
     */
    @JvmField
    var rootView: ViewGroup? = null

    override fun show(context: Context, model: BubbleModel, curChannelId: String) {
        // Only a MainActivityHost context supplies a root. Any other context ends show() after a
        // log line.
        val decorView = (context as? MainActivityHost)?.root ?: run {
            ChannelCommonFloatManager.logInfo("bubble: $model cannot show for cannot found decor view by context...")
            return
        }
        this.rootView = decorView
        // An attached bubble is looked up by its fixed id rather than by a held reference, so a
        // bubble added by another CareBubbleTip instance also counts.
        val bubbleView = decorView.findViewById<CustomTipView>(ShortVideoIds.CARE_BUBBLE_TIP_ID)

        // Limit of 1 per key, and the key includes model.type. The key is recorded only after a
        // bubble is actually attached, so early returns do not use up the limit.
        val store = SpUtils.CountLimitStore(1)
        store.isExceeded(model.type + "care_tab_bubble_fre_ctl").takeIf { it }?.let {
            ChannelCommonFloatManager.logInfo("bubble: $model has been limit by frequency controller ...")
            return
        }

        // Only the presence of the channel matters here. A null result ends show().
        ChannelDataHelper.getChannelInfo("tab2", "news_care_bottom")?.let {
        } ?: run {
            ChannelCommonFloatManager.logInfo("bubble: $model cannot show for no care bottom channel found in tab2...")
            return
        }

        // On the target channel itself no bubble is shown, but the ids are still saved to prefs.
        // Any visible bubble is removed with keepCache so the ObjectCache entry survives.
        if ("news_care_bottom" == curChannelId) {
            cacheInsertedArticles(model)
            ChannelCommonFloatManager.logInfo("bubble: $model cannot show for current channel is care bottom...")
            bubbleView?.let { dismiss(it, keepCache = true) }
            return
        }

        // At most one bubble is attached to the root at a time.
        bubbleView?.let {
            ChannelCommonFloatManager.logInfo("bubble: $model cannot show for there already showing one ...")
            return
        }

        // Second limit on a fixed key that does not depend on model.type. This class only reads it
        // and never records it.
        val forceShowStore = SpUtils.CountLimitStore(1)
        forceShowStore.isExceeded("video_tab_cp_care_force_show_time").takeIf { it }?.let {
            ChannelCommonFloatManager.logInfo("bubble: $model cannot show for force data has insert one ...")
            return
        }

        // A null build() ends show() before anything is attached or recorded.
        val view = CustomTipView.CustomTipViewBuilder().setContext(context)
            .setCloseable(false)
            .setTips(model.tips)
            .setMultiLine(true)
            .setLeftImage(model.leftImg)
            .setTextColorAttr(AttrRes2.tipTextColor)
            .setMaxLines(1)
            .setTextSize(ResourceIds.tipTextSize)
            .setTextColor(ResourceIds.tipVerticalPadding)
            .setLeftPadding(DimenUtils.getPixelSize(ResourceIds.tipLeftPadding))
            .setGradientColors(intArrayOf(ResourceIds.tipStartPadding, ResourceIds.tipVerticalPadding, ResourceIds.tipEndPadding, ResourceIds.tipVerticalPadding))
            .setBorder(false, AttrRes2.tipBorderColor, AttrRes2.tipBorderColor)
            .setMaxWidth(66)
            .setBackgroundAttr(AttrRes2.tipBackgroundColor)
            .build() ?: return

        // set CareBubbleTip id so it can be found later
        view.id = ShortVideoIds.CARE_BUBBLE_TIP_ID

        val bottomBar = decorView.findViewById<BottomNavigationBar>(CommonResIds.mainNavigationBar) ?: kotlin.run {
            ChannelCommonFloatManager.logInfo("bubble: $model cannot show for main navi bar cannot found...")
            return
        }
        // A position of 0 or less is treated as no usable tab, and show() returns silently.
        val careTabPos = bottomBar.getTabPos("news_live")
        if (careTabPos <= 0) {
            return
        }
        // Centres the bubble on the tab position. For example, a tab at 540 with realWidth 200
        // gives x = 440, and the arrow at 200 / 2 = 100 then points at the tab.
        view.x = careTabPos - view.realWidth / 2F
        // RelativeLayout and FrameLayout roots anchor the bubble to the bottom with a margin of
        // IMAGE_16 minus tipBottomOffset. Other roots get an absolute y instead.
        if (decorView is RelativeLayout) {
            val rl = RelativeLayout.LayoutParams(-2, -2)
            rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            rl.bottomMargin = (DimenUtils.getPixelSize(ImageIds.IMAGE_16) - DimenUtils.getPixelSize(ResourceIds.tipBottomOffset))
            view.layoutParams = rl
        } else if (decorView is FrameLayout) {
            val fl = FrameLayout.LayoutParams(-2, -2)
            fl.gravity = Gravity.BOTTOM
            fl.bottomMargin = (DimenUtils.getPixelSize(ImageIds.IMAGE_16) - DimenUtils.getPixelSize(ResourceIds.tipBottomOffset))
            view.layoutParams = fl
        } else {
            // Gives the same gap as the margin branches. For example, height 2000, IMAGE_16 of 48,
            // realHeight 100 and offset 8 give y = 2000 - 48 - 100 + 8 = 1860.
            view.y = (decorView.height - DimenUtils.getPixelSize(ImageIds.IMAGE_16)
                    - view.realHeight + DimenUtils.getPixelSize(ResourceIds.tipBottomOffset)).toFloat()
        }
        view.setArrowPosition(view.realWidth / 2F)

        decorView.addView(view)
        bindClickListener(context, view, model)
        // A null delayRemoveSec falls back to 3 seconds.
        scheduleDismiss(view, TimeUnit.SECONDS.toMillis(model.delayRemoveSec ?: 3L))
        store.record(model.type + "care_tab_bubble_fre_ctl")

        // 缓存插入数据
        model.articlesToInsert?.map { it.cms_id }?.let { GsonUtils.toJson(it) }?.also {
            // Same key that dismiss() removes unless keepCache is set.
            ObjectCache.cache.put("news_care_bottom", it)
            saveBubbleCmsInfo(it)
            refreshTabReportData()
        }

        reportExposure(bottomBar, view)
    }

    /**
     * Saves the ids to prefs only. It neither touches ObjectCache nor refreshes the tab.
     */
    fun cacheInsertedArticles(model: BubbleModel) {
        model.articlesToInsert?.map { it.cms_id }?.let { GsonUtils.toJson(it) }?.also {
            saveBubbleCmsInfo(it)
        }
    }

    /**
     * Does nothing when rootView is null, the tab is missing or the tab view is not a
     * BottomNavigationButton.
     */
    fun refreshTabReportData() {
        rootView?.findViewById<BottomNavigationBar>(CommonResIds.mainNavigationBar)?.getTabView("news_live")?.let {
            (it as? BottomNavigationButton)?.refreshReportData()
        }
    }

    fun scheduleDismiss(bubbleView: View, delayTime: Long) {
        // The parent check skips the call when the bubble is already gone, so a click dismiss with
        // keepCache is not followed by a timed dismiss that would clear the cache.
        TaskBridge.getDispatcher().postDelayed({ if (bubbleView.parent != null) dismiss(bubbleView) }, delayTime)
    }

    /** keepCache: 为 true 时不清除插入文章的缓存 **/
    fun dismiss(view: View, keepCache: Boolean = false) {
        if (!keepCache) {
            ObjectCache.removeEntry("news_care_bottom")
            refreshTabReportData()
        }
        // The cache is cleared at once, but removal is posted to the view's message queue.
        view.post { ViewUtils.removeFromParent(view) }
    }

    /**
     * Overwrites any earlier id list and stamps the current time with it.
     */
    fun saveBubbleCmsInfo(insertArticles: String) {
        PrefsHelper.saveString("video_tab_cp_care_force_cms_id", insertArticles)
        PrefsHelper.saveLong("video_tab_cp_care_force_save_time", System.currentTimeMillis())
        LogFacade.e("KkVideoNewsItemNoLimitCache", "saveBubbleCmsInfo insertArticles:$insertArticles")
    }

    fun bindClickListener(context: Context, view: CustomTipView, model: BubbleModel) {
        view.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            // keepCache keeps the inserted ids for the channel the router opens next. The
            // EventCollector calls bracket this handling.
            dismiss(view, true)
            RouterFacade.build(context, "qqnews://article_9500?tab=news_live&channel=news_care_bottom").navigate()
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    /**
     * Marks the bubble as a reported element with click reporting on and exposure reporting off,
     * tagged as type "cp_care_force".
     */
    fun reportExposure(bottomBar: BottomNavigationBar, view: CustomTipView) {
        ElementReporter.ElementReporterBuilder()
                .setElementWithId(view, "em_bubble_msg")
                .setClickReportAll(true)
                .setEnableExposure(false)
                .putParam("bubble_msg_type", "cp_care_force")
                .report()
    }
}
