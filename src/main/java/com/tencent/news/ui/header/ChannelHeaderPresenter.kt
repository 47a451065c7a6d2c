/*
 * Builds and drives the weather header of a local channel page. The constructor inflates the
 * header into the header container and wraps it in a scroll consumer. That consumer's collapse
 * callback is chained with the presenter's own listener, and it is registered next to a recycler
 * interceptor behind a bubbling dispatcher. Creating the page view subscribes to skin and
 * app-state events, looks up the channel info and restores the scroll position from NavSkinState;
 * destroying it writes that state back and unsubscribes. Collapse changes fade the nav background
 * in or out, and matching skin events restyle the weather view on the main thread.
 */
package com.tencent.news.ui.header

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import com.tencent.news.activitymonitor.applifecycle.AppLifecycleNotifier
import com.tencent.news.activitymonitor.applifecycle.AppStateListener
import com.tencent.news.barskin.ChannelEmbeddedSkinManager
import com.tencent.news.barskin.LocalChannelUtil
import com.tencent.news.barskin.model.BarSkinEvent
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.inflateView
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.framework.logic.layoutlimit.LayoutLimit
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.qnchannel.api.IChannelInfo
import com.tencent.news.qndetail.scroll.ComponentContainer
import com.tencent.news.qndetail.scroll.createBubblingDispatcher
import com.tencent.news.qndetail.scroll.impl.HangingHeaderPageScrollConsumer
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.ui.mainchannel.LocalChannelContentViewFull
import com.tencent.news.ui.page.component.RecyclerScrollInterceptor
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.ui.view.CityWeatherView
import com.tencent.news.ui.view.SkinChannelEmbeddedNavBg
import com.tencent.news.utils.AppUtil
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 频道页（local_channel）头部代码
 *
 * [com.tencent.news.ui.mainchannel.LocalChannelContentViewFull] 持有的头部代码
 *
 * 添加天气组件
 */
class ChannelHeaderPresenter(
    private val contentView: LocalChannelContentViewFull,
    private val container: ComponentContainer,
    pinnedView: View,
    recyclerView: PullRefreshRecyclerView,
    private val navBg: SkinChannelEmbeddedNavBg,
    headerContainer: FrameLayout,
    layoutLimit: LayoutLimit?,
) : PageLifecycle, AppStateListener {
    /**
     * Null until onPageCreateView looks it up; while it is null, refreshWeatherSkin hides the
     * weather view.
     */
    private var channelInfo: IChannelInfo? = null
    private lateinit var weatherView: CityWeatherView
    private lateinit var scrollConsumer: HangingHeaderPageScrollConsumer
    /**
     * Both subscription helpers are filled in onPageCreateView and cleared together in
     * onPageDestroyView.
     */
    private val barSkinSubscription = SubscriptionHelper()
    private val skinManagerSubscription = SubscriptionHelper()
    private lateinit var showAnimator: ValueAnimator
    private lateinit var hideAnimator: ValueAnimator

    init {
        // Must run first: CollapseStateListener cancels both lateinit animators, so a collapse
        // event arriving before they exist would throw.
        initAnimators()

        val headerView = NewsTabLayoutRes.weatherHeaderLayout.inflateView(container.context)
        headerContainer.addView(headerView)
        weatherView = headerView.findViewById(ResIds.weatherView)

        scrollConsumer = HeaderScrollConsumer(headerView, pinnedView, layoutLimit, this, navBg)
        // The consumer's previous callback is kept and still runs before the presenter's fade and
        // weather updates.
        scrollConsumer.setCollapseCallback(CollapseStateListener(scrollConsumer.getCollapseCallback(), this))
        container.scrollRegistry
            .add(scrollConsumer)
            .add(RecyclerScrollInterceptor(recyclerView))
        container.scrollDispatcher = container.scrollRegistry.createBubblingDispatcher()
    }

    private fun getChannelId(): String = contentView.channelId

    /**
     * Falls back to "normal_channels" when the content view has no root tab; the result is only
     * used to match bar skin events.
     */
    private fun resolveTabId(): String {
        val rootTabId = contentView.getRootTabId()
        return if (rootTabId != null) rootTabId else "normal_channels"
    }

    private fun subscribeSkinEvents() {
        barSkinSubscription.subscribe(BarSkinEvent::class.java) { onBarSkinEvent(it) }
        skinManagerSubscription.subscribe(ChannelEmbeddedSkinManager.ChannelIdEvent::class.java) { onChannelSkinChanged(it) }
    }

    /**
     * Everything subscribed or registered here is undone in onPageDestroyView.
     */
    override fun onPageCreateView() {
        super.onPageCreateView()
        subscribeSkinEvents()
        AppLifecycleNotifier.addListener(this)
        channelInfo = ChannelDataHelper.findChannelInfo(getChannelId())
        weatherView.fetchData(channelInfo)
        // Passes true to animate the first skin pass, whereas onShow passes false.
        weatherView.updateSkin(true, false, getChannelId())
        // Example: leaving channel A at scroll percent 0.4 stores (A, true), so recreating A
        // scrolls to the limit; creating B instead resets the flag and scrolls to top.
        if (NavSkinState.isSkinPendingFor(getChannelId())) {
            scrollConsumer.scrollToLimit()
        } else {
            scrollConsumer.scrollToTop()
        }
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
        // Saved before unsubscribing; any positive scroll percent counts as applied.
        NavSkinState.setSkinState(getChannelId(), scrollConsumer.getScrollPercent() > 0f)
        barSkinSubscription.clearSubscription()
        skinManagerSubscription.clearSubscription()
        AppLifecycleNotifier.removeListener(this)
    }

    /**
     * Uses the info found in the last onPageCreateView; this listener is only registered between
     * view creation and destruction.
     */
    override fun onForeground() {
        weatherView.fetchData(channelInfo)
    }

    override fun onShow() {
        super.onShow()
        weatherView.updateSkin(false, false, getChannelId())
        weatherView.onShow()
    }

    override fun onHide() {
        super.onHide()
        weatherView.onHide()
    }

    override fun onBackground() {
    }

    /**
     * Implements Function1 so it can be passed straight to setCollapseCallback; on collapse it
     * fades the nav background in, on expand it fades it out.
     */
    private class CollapseStateListener(
        private val callback: ((Boolean) -> Unit)?,
        private val presenter: ChannelHeaderPresenter,
    ) : Function1<Boolean, Unit> {
        override fun invoke(isCollapsed: Boolean) {
            onCollapseStateChanged(isCollapsed)
        }

        private fun onCollapseStateChanged(isCollapsed: Boolean) {
            callback?.invoke(isCollapsed)
            // Cancelling both first keeps the two animators from writing navBg.alpha at the same
            // time when the state flips within 167 ms.
            presenter.hideAnimator.cancel()
            presenter.showAnimator.cancel()
            if (isCollapsed) {
                presenter.showAnimator.start()
            } else {
                presenter.hideAnimator.start()
            }

            presenter.weatherView.onCollapseStateChange(isCollapsed)
        }
    }

    private class HeaderScrollConsumer(
        headerView: View,
        pinnedView: View,
        private val layoutLimit: LayoutLimit?,
        private val presenter: ChannelHeaderPresenter,
        navBg: SkinChannelEmbeddedNavBg,
    ) : HangingHeaderPageScrollConsumer(headerView, navBg, pinnedView) {
        override fun consumeScroll(offset: Int) {
            super.consumeScroll(offset)
            // The weather view follows the scroll at 85 percent, e.g. an offset of 100 gives
            // translationY 85.
            presenter.weatherView.translationY = offset * 0.85f
        }

        /**
         * Example: height 600, top offset 88, limit 300 gives 512; height 350 gives 262, raised to
         * 300. A zero height returns the limit alone, and a null layoutLimit makes the floor 0.
         */
        override fun getContentHeight(): Int {
            val originHeight = super.getContentHeight()
            val minHeight = layoutLimit?.getLimitHeight() ?: 0
            // 去掉顶部预留区域的高度，且不小于布局限制的最小高度
            return if (originHeight > 0) (originHeight - getDimenPixels(ResourceIds.contentTopOffset)).coerceAtLeast(minHeight)
            else minHeight
        }
    }

    /**
     * Both animators last 167 ms on the same curve: show makes navBg visible before fading alpha 0
     * to 1, hide fades 1 to 0 and then removes it with GONE.
     */
    private fun initAnimators() {
        showAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 167
            interpolator = PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f)
            addUpdateListener { animator ->
                navBg.alpha = animator.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    navBg.run {
                        if (visibility != View.VISIBLE) visibility = View.VISIBLE
                    }
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
        }
        hideAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 167
            interpolator = PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f)
            addUpdateListener { animator ->
                navBg.alpha = animator.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                // Android also calls onAnimationEnd after a cancel, so hideAnimator.cancel() in
                // CollapseStateListener sets navBg to GONE; showAnimator's start callback then
                // makes it visible again.
                override fun onAnimationEnd(animator: Animator) {
                    navBg.run {
                        if (visibility != View.GONE) visibility = View.GONE
                    }
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
        }
    }

    /**
     * 主动调用 [CityWeatherView.updateSkin] 来更新天气组件
     */
    private fun postWeatherSkinRefresh(animate: Boolean) {
        // Posted to the main thread because the refresh changes view visibility and skin.
        AppUtil.postToMainThread { refreshWeatherSkin(animate) }
    }

    /**
     * Three filters: the event must ask for a refresh, carry this channel's mapped id as resId and
     * match the resolved tab. needRefresh is already true when the refresh is posted, so it always
     * animates.
     */
    private fun onBarSkinEvent(event: BarSkinEvent) {
        if (!event.needRefresh) {
            return
        }
        if (LocalChannelUtil.getLocalChannelOrSelf(getChannelId()) != event.resId) {
            return
        }
        if (BarSkinEvent.matchesChannel(event, resolveTabId())) {
            postWeatherSkinRefresh(event.needRefresh)
        }
    }

    /**
     * Compared against the same mapped channel id as bar skin events; a match always refreshes
     * with animation.
     */
    private fun onChannelSkinChanged(event: ChannelEmbeddedSkinManager.ChannelIdEvent) {
        if (event.channelId != LocalChannelUtil.getLocalChannelOrSelf(getChannelId())) {
            return
        }
        postWeatherSkinRefresh(true)
    }

    /**
     * Shows and reskins the weather view only when channel info was found; otherwise it is hidden.
     */
    private fun refreshWeatherSkin(animate: Boolean) {
        channelInfo?.run {
            weatherView.visibility = View.VISIBLE
            // Qualified so the presenter's channel id is used inside the IChannelInfo receiver
            // scope.
            weatherView.updateSkin(animate, false, this@ChannelHeaderPresenter.getChannelId())
        } ?: run {
            weatherView.visibility = View.GONE
        }
    }

}
