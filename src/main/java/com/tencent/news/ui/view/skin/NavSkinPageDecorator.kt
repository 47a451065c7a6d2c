/*
 * Wraps a channel list page's content view in an inflated navigation layout and keeps that
 * layout's skin background view sized and painted. wrapSkinView must run first, because it stores
 * the views that every other method reads. onPageCreateView then subscribes to channel-skin
 * events, bar-skin events and window size changes, and onPageDestroyView drops them. Each of those
 * triggers, along with onShow, layout limits and skin height updates, ends in updateNavBg, which
 * paints the background only once it has a positive height.
 */
package com.tencent.news.ui.view.skin

import android.view.View
import android.view.ViewGroup
import com.tencent.news.addon.NavBarSkinProvider
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.barskin.ChannelEmbeddedSkinManager
import com.tencent.news.barskin.LocalChannelUtil
import com.tencent.news.barskin.model.BarSkinEvent
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.isPositive
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.behavior.PageDecorator
import com.tencent.news.list.framework.logic.layoutlimit.LayoutLimit
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.res.ResIds
import com.tencent.news.ui.view.SkinChannelEmbeddedNavBg
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.windowsize.WindowSizeInfo
import com.tencent.news.windowsize.WindowSizeListener
import com.tencent.news.windowsize.WindowSizeUtils
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 频道顶部托底页面设置顶部导航
 */
class NavSkinPageDecorator(private var channelId: String, private var fragment: BaseListFragment) : PageDecorator {

    /**
     * These three views stay null until wrapSkinView runs, and each use below tolerates that null.
     */
    private var contentView: View? = null
    private var navContainer: View? = null
    private var navBgView: SkinChannelEmbeddedNavBg? = null
    private var channelSkinEvents = SubscriptionHelper()
    private var barSkinEvents = SubscriptionHelper()
    /**
     * Every window size change repaints the background without a forced refresh.
     */
    private val windowSizeListener: WindowSizeListener = object : WindowSizeListener {
        override fun onWindowSizeChanged(info: WindowSizeInfo) {
            this@NavSkinPageDecorator.onWindowSizeChanged(this@NavSkinPageDecorator, false)
        }
    }
    /**
     * This flag is reset on each wrapSkinView, so reportNavArticle reports at most once per
     * wrapped layout.
     */
    private var reportSent = AtomicBoolean(false)

    fun getListFragment(): BaseListFragment = fragment

    /**
     * 根据contentView 构建新的顶部导航栏View 并关联相关view和事件
     */
    override fun wrapSkinView(view: View): View {
        // The content view is inserted at index 0, so it is drawn beneath the later children of
        // the inflated layout, including the navBg view.
        val group = inflateView(NewsTabLayoutRes.newsLayoutN31, view.context) as ViewGroup
        group.addView(view, 0)
        contentView = view
        navContainer = group
        navBgView = group.findViewById(ResIds.navBg)
        navBgView?.setOnClickListener { onNavBgClick(this, it) }
        reportSent.set(false)
        ElementReporter.resetParams(navBgView)
        return group
    }

    override fun getSkinBgView(): View? {
        return navBgView
    }

    override fun getSkinView(): View? {
        return contentView
    }

    /**
     * Both subscriptions and the listener stay active until onPageDestroyView clears them, so each
     * create needs a matching destroy to avoid duplicate callbacks.
     */
    override fun onPageCreateView() {
        super.onPageCreateView()
        channelSkinEvents.subscribe(ChannelEmbeddedSkinManager.ChannelIdEvent::class.java) { event: ChannelEmbeddedSkinManager.ChannelIdEvent -> onChannelSkinChanged(this, event) }
        barSkinEvents.subscribe(BarSkinEvent::class.java) { event: BarSkinEvent -> onBarSkinEvent(this, event) }
        // The window size listener is registered with the content view's context, so this relies
        // on wrapSkinView having run first; onPageDestroyView removes it with the same context.
        WindowSizeUtils.addWindowSizeListener(contentView?.context, windowSizeListener)
        // The background is painted with a forced refresh right away, without waiting for the
        // first event.
        updateNavBg(true)
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
        channelSkinEvents.clearSubscription()
        barSkinEvents.clearSubscription()
        WindowSizeUtils.removeWindowSizeListener(contentView?.context, windowSizeListener)
    }

    override fun onShow() {
        super.onShow()
        updateNavBg(true)
    }

    /**
     * This branch applies only when the channel is not in SkinHigherManager's higher mode. For
     * example, with a limit height of 120 and a navBg height of 100, the height is set to 120 and
     * the background is repainted. A limit of 0, or a missing limit, changes nothing.
     */
    override fun setLayoutLimit(layoutLimit: LayoutLimit?) {
        if (!SkinHigherManager.isHigherForChannel(fragment.getChannelKey())) {
            val limitHeight = layoutLimit?.getLimitHeight() ?: 0
            if (limitHeight > 0) {
                val layoutParams = navBgView?.layoutParams
                val needUpdate = navBgView == null || limitHeight != layoutParams?.height
                if (needUpdate) {
                    ViewUtils.setHeightValueLp(navBgView, limitHeight.toIntOrZero())
                    updateNavBg(true)
                }
            }
        }
        // The content view is constrained separately, and only when the fragment opts in, whatever
        // the skin mode.
        if (fragment.enableTopLayoutLimit() && layoutLimit != null) {
            layoutLimit.apply(contentView)
        }
    }

    /**
     * When not forced, this only proceeds in higher mode. It also skips a hidden navBg, a height
     * of 0 or less, and a height equal to the current one. For example, a height of 240 against a
     * current 200 resizes the view and repaints it without a refresh.
     */
    override fun updateSkinView(height: Int, force: Boolean) {
        if (!force && !SkinHigherManager.isHigherForChannel(fragment.getChannelKey())) {
            return
        }
        SkinHigherManager.trackEvent("enter ${fragment.getChannelKey()} updateSkinView navSkinView $height")
        if (!ViewUtils.isVisible(navBgView) || height <= 0) {
            return
        }
        val layoutParams = navBgView?.layoutParams
        val needUpdate = navBgView == null || height != layoutParams?.height
        if (!needUpdate) {
            return
        }
        // Only unforced resizes count as an exposure of the top article.
        if (!force) {
            reportNavArticle()
        }
        ViewUtils.setHeightValueLp(navBgView, height.toIntOrZero())
        SkinHigherManager.trackEvent("${fragment.getChannelKey()} navSkinView $height")
        updateNavBg(false)
    }

    private fun onWindowSizeChanged(decorator: NavSkinPageDecorator, refresh: Boolean) {
        decorator.updateNavBg(refresh)
    }

    /**
     * 刷新导航背景图
     */
    fun updateNavBg(refresh: Boolean) {
        // The check accepts either a measured height or a positive layout-params height. So a view
        // that was just resized by setHeightValueLp but has not been laid out yet still gets
        // painted.
        val bg = navBgView ?: return
        val navBgH = bg.height
        if (navBgH <= 0 && !bg.layoutParams?.height.isPositive) {
            // 高度无效时不设置背景
            return
        }
        // Alpha is reset to 1 on every paint, so a view left transparent elsewhere becomes visible
        // again.
        bg.alpha = 1f
        bg.setBg(channelId, fragment.channelKey, refresh, NavBarSkinProvider.createNavBgStyle())
    }

    private fun onNavBgClick(decorator: NavSkinPageDecorator, view: View) {
        if (SkinHigherManager.isHigherForChannel(decorator.fragment.getChannelKey())) {
            SkinHigherManager.jumpToScheme()
        }
    }

    private fun onChannelSkinChanged(decorator: NavSkinPageDecorator, channelEvent: ChannelEmbeddedSkinManager.ChannelIdEvent) {
        // Events are matched against the local channel mapped from the channel key, not against
        // channelId, so only skin changes for that channel repaint.
        if (channelEvent.channelId != LocalChannelUtil.getLocalChannelOrSelf(decorator.fragment.getChannelKey())) {
            return
        }
        decorator.updateNavBg(false)
    }

    private fun onBarSkinEvent(decorator: NavSkinPageDecorator, event: BarSkinEvent) {
        if (BarSkinEvent.isHolidaySkin(event)) {
            decorator.updateNavBg(false)
        }
    }

    /**
     * 顶部动态导航列表项曝光上报
     */
    fun reportNavArticle() {
        // getAndSet makes the check and the mark one atomic step, so concurrent callers cannot
        // both report.
        if (reportSent.getAndSet(true)) {
            return
        }
        // The article fields are added only in higher mode; otherwise the exposure is sent with an
        // empty dynamic parameter map.
        navBgView.reportExposureFull("em_item_article", true, true) {
            it.setDynamicParams {
                LinkedHashMap<String, Any?>().apply {
                    if (SkinHigherManager.isHigherForChannel(getListFragment().getChannelKey())) {
                        val manager = SkinHigherManager
                        put("article_type", manager.getArticleTypeForChannel(getListFragment().getChannelKey()))
                        put("article_id", manager.getCmsidForChannel(getListFragment().getChannelKey()))
                        put("article_ptype", 900)
                    }
                }
            }
            it.setEndExposeAll(true)
        }
        // The page is traversed from the outer navigation layout, so the wrapped content view is
        // included along with navBg.
        PageReport.traversePage(navContainer)
    }
}
