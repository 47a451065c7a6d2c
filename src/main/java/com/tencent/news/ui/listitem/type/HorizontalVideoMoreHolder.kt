/*
 * A horizontal video-module list item that shows a footer at the right end of its row and opens
 * the live tab when the user pulls past that end. setupContext attaches a scroll listener to
 * listView and configures the HorizontalPullLayout. Whether the footer shows depends on
 * ModulePullChecker.isPullable(item) and on whether the list can still scroll right. That state is
 * re-checked on data binding, on list show, on scroll events and when the pull animation
 * completes. pullLayout is assigned only in setupContext, so every other method relies on
 * setupContext having run first.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.isTrue
import com.tencent.news.global.tools.ObjectCache
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.R
import com.tencent.news.submenu.navigation.NavigationApi
import com.tencent.news.ui.read24hours.view.AnimationView
import com.tencent.news.ui.read24hours.view.HorizontalPullLayout
import com.tencent.news.utils.platform.ScreenUtils

class HorizontalVideoMoreHolder(context: Context?) : VerticalVideoHorModuleViewHolder(context) {
    override val layoutId: Int
        get() = com.tencent.news.news.list.R.layout.news_list_item_horizontal_video_more

    override fun setupContext(context: Context?) {
        super.setupContext(context)
        listView.setForceAllowInterceptTouchEvent(true)
        // getScrollListener caches its instance, so this registers one listener that later calls
        // would hand back unchanged.
        listView.addOnScrollListener(getScrollListener())

        pullLayout = root.findViewById(R.id.horizontal_pull_layout)
        pullLayout.run {
            setSlideChildView(listView)
            setFooterViewMarginTop(0)
            setFooterViewMarginBottom(getDimenPixels(R.dimen.pull_footer_margin_bottom))
            // The pull width tracks the holder's paddingStart, and refreshOnWriteBack pushes the
            // current paddingStart again.
            setFooterPullWidth(this@HorizontalVideoMoreHolder.paddingStart)
            disallowParentScroll(true)
            setAlwaysShowText(true)
            setFooterMoreText("左滑查看更多")
            setFooterMoreMatchText("释放查看更多")
            setFooterTextColor(R.color.pull_footer_text)
            R.color.pull_footer_background.also {
                setFooterBackStrokeColor(it)
                setFooterBackColor(it)
            }
            setFooterTextSize(R.dimen.pull_footer_text_size)
            setFooterTextSpace(getDimenPixels(R.dimen.pull_footer_text_space))
            setFooterTextVerticalCenter(true)

            // The lambda receives a direction. A non-pullable item always reports "can scroll", so
            // the layout never treats it as sitting at its end; otherwise the list's own
            // horizontal check for that direction decides.
            setCanScrollMonitor {
                !ModulePullChecker.isPullable(item) || listView.canScrollHorizontally(it)
            }

            setOnRightAnimaCompListener(object : HorizontalPullLayout.CircleRefreshListener {
                override fun onRefresh() {
                    // Once the right-pull animation completes, footer visibility is recomputed
                    // from the list's current position.
                    updateFooterState()
                }

                override fun getRefreshDelay(): Int {
                    // Navigation is started from inside the delay query, so it runs whenever the
                    // layout asks for the delay.
                    openLiveTab()
                    return 400
                }
            })
        }
    }

    override fun refreshOnWriteBack() {
        super.refreshOnWriteBack()
        pullLayout.updateFooterPullWidth(paddingStart)
    }

    override fun setItemData(item: Item, channel: String?, position: Int) {
        super.setItemData(item, channel, position)
        // The footer refresh is routed through SchedulerDispatch.postNow, and only when
        // operatorHandler reports it can intercept scrolling.
        if (isOperatorHandlerEnabled()) {
            SchedulerDispatch.postNow {
                updateFooterState()
            }
        }
    }

    override fun onListShow(recyclerView: RecyclerView?, channel: String?) {
        super.onListShow(recyclerView, channel)
        updateFooterState()
    }

    /**
     * There are three outcomes. A non-pullable item hides the footer, a pullable list that can
     * still scroll right (direction 1) also hides it, and a pullable list at its right end shows
     * the footer unless it is already showing.
     */
    private fun updateFooterState() {
        val canReload = ModulePullChecker.isPullable(item)
        if (!canReload) {
            pullLayout.hideFooterView()
        } else if (listView.canScrollHorizontally(1)) {
            pullLayout.hideFooterView()
        } else {
            if (!pullLayout.isFooterShowing) {
                pullLayout.showFooterView()
            }
        }
    }

    private var scrollListener: OnScrollListener? = null
    private fun getScrollListener(): OnScrollListener {
        // The elvis plus also stores the first listener created, so repeated calls return that
        // same object.
        return scrollListener ?: object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Idle only ever shows the footer, when scrolling has stopped at the right end of
                // a pullable item; it never hides it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val canNotScrollHorizontally = !recyclerView.canScrollHorizontally(1)
                    if (canNotScrollHorizontally && ModulePullChecker.isPullable(item)) {
                        pullLayout.showFooterView()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The footer is shown first and then hidden again unless the last adapter item is
                // laid out with enough room after it.
                if (!ModulePullChecker.isPullable(item)) {
                    pullLayout.hideFooterView()
                } else {
                    if (!pullLayout.isFooterShowing) {
                        pullLayout.showFooterView()
                    }

                    // With no adapter the method returns here and the footer stays shown.
                    val itemCount = recyclerView.adapter?.itemCount ?: return
                    // The result is null when the layout manager is not a LinearLayoutManager or
                    // the last item is not currently laid out, and both cases hide the footer.
                    val lastView = (recyclerView.layoutManager as? LinearLayoutManager)?.findViewByPosition(itemCount - 1)
                    if (lastView != null && (hasRoomForFooter(lastView, recyclerView))) {
                        pullLayout.updateFooterView(0.0F)
                    } else {
                        pullLayout.hideFooterView()
                    }
                }
            }
        }.also {
            scrollListener = it
        }
    }

    /**
     * 判断列表的最后一个View是否给FooterView留有必要空间
     */
    private fun hasRoomForFooter(footerView: View, recyclerView: RecyclerView): Boolean {
        // The parameter holds the last item's view, and the space is measured against the screen's
        // smaller dimension rather than the list width. For example, 1080 - 900 - 30 = 150 must
        // exceed AnimationView.INIT_WIDTH.
        return ScreenUtils.getMinDisplaySize(context) - footerView.right - recyclerView.paddingRight > AnimationView.INIT_WIDTH
    }

    private fun isOperatorHandlerEnabled(): Boolean {
        // canInterceptScroll is called only when operatorHandler is non-null, and the nullable
        // result is reduced by isTrue.
        return operatorHandler?.canInterceptScroll().isTrue()
    }

    // 携带当前 tab 与频道信息，跳转到直播页
    private fun openLiveTab() {
        // The tab and channel come from NavigationApi and stay null if that service is
        // unavailable. The same bundle is both stored in ObjectCache and attached to the route
        // request.
        val bundle = Bundle()
        bundle.putString(
            "default_tab",
            Services.get(NavigationApi::class.java)?.selectedTab
        )
        bundle.putString(
            "tab2_from_channel",
            Services.get(NavigationApi::class.java)?.getCurrentChannel()
        )
        bundle.putBoolean("disable_data_preload", true)
        bundle.putBoolean("force_jump_when_jump_tab2", true)
        ObjectCache.cache.put("IS_FROM_SPLASH_VIDEO", bundle)

        // The request is sent with this holder's channelId as its channel.
        RouterFacade.requestFromUrlChannel(
            context,
            "qqnews://article_9500?tab=news_live&channel=news_care_bottom",
            channelId
        ).withBundle(bundle).start()
    }

    /**
     * This is set in setupContext, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pullLayout: HorizontalPullLayout
}
