/*
 * A list fragment for the 24-hours hot channel that adjusts the shared global list component by
 * channel show type. Type 401 channels get a configurable end-of-list tip and exposure reporting
 * for the insert bar at position -2, gated by isLoadingMore, which their load listener toggles.
 * Type 400 channels hide dislike and re-request the list on each pull refresh. The pull tips bar
 * takes its colors from the current skin, the page info and status bar hooks do nothing, and the
 * navigation bar mode is passed on to the host context.
 */
package com.tencent.news.hot.page

import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.api.BarModeHost
import com.tencent.news.autoreport.api.PageType
import com.tencent.news.autoreport.api.ReportPageHost
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.qnchannel.api.isShowType401
import com.tencent.news.qnchannel.api.isShowType400
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.page.component.GlobalListComponentFragment
import com.tencent.news.ui.view.RssGirlView

class Read24HoursNewListFragment : GlobalListComponentFragment(), ReportPageHost {

    /**
     * Set to true when a load finishes and to false when load-more starts. The insert bar exposure
     * is reported only while it is true.
     */
    private var isLoadingMore = false

    override fun getLayoutResID() = HotLayoutIds.layoutId55

    override val navPageType: PageType
        get() = PageType.NAV_TAB

    override fun shouldShowDislike() =
        when {
            getChannelModel().isShowType400() -> false
            else -> super.shouldShowDislike()
        }

    override fun initDislikeHandler() {
        super.initDislikeHandler()

        if (getChannelModel().isShowType401()) {
            feedbackPresenter.setFooterHeaderBindListener { view, position, _, _ ->
                // 位置 -2 的插入横条曝光上报
                if (position == -2 && isLoadingMore) {
                    view.reportExposureFull("em_insert_bar", false, false) {
                        it.putParam("bar_name", "hot_refresh_null")
                    }
                    // The bar becomes its own default logical parent before the element exposure
                    // report is sent.
                    ElementReporter.setDefaultLogicParent(view)
                    ElementReporter.reportExposure(view, null)
                }
            }
        }
    }

    override fun setRetryListener() {
        // Called first so that the listeners below are installed after the parent's.
        super.setRetryListener()
        if (getChannelModel().isShowType401()) {
            recyclerFrameLayout.setLoadListener(object : BaseRecyclerFrameLayout.LoadListener {
                override fun onLoadFinished() {
                    isLoadingMore = true
                }

                override fun onLoadMore() {
                    isLoadingMore = false
                }
            })
        }

        if (getChannelModel().isShowType400()) {
            pullRefreshRecyclerView.setOnRefreshListener {
                // 刷新时重新拉取列表
                mListPresenter.onStatusChanged(9, true)
            }
        }
    }

    override fun initRecyclerView() {
        super.initRecyclerView()

        // 全部载完文案
        if (getChannelModel().isShowType401()) {
            // The end text comes from the remote config key hot_track_list_end_tips, with a
            // built-in default when it is unset.
            recyclerFrameLayout.setShortCompleteTips(
                RDConfig.getString(
                    "hot_track_list_end_tips",
                    "今日热点事件更新已看完"
                )
            )
        }

        recyclerFrameLayout.findPullTipsBar()?.apply {
            setThemeInjector(object : RssGirlView.ThemeInjector {
                // Colors are resolved from the fragment's context on each call, so they follow the
                // current skin.
                override fun getBgColor(): Int {
                    return SkinHelper.getContextColor(this@Read24HoursNewListFragment.context, AttrRes2.attrGroup10)
                }
                override fun getTextColor(): Int {
                    return SkinHelper.getContextColor(this@Read24HoursNewListFragment.context, AttrRes2.attrGroup5)
                }
            })
        }
    }

    override fun setPageInfo() {
    }

    override fun setStatusBarLightMode(enable: Boolean) {
    }

    /**
     * The navigation bar mode is the host activity's, as in AbsBaseFragment.
     */
    override fun setNavigationBarDarkMode(dark: Boolean) {
        (context as? BarModeHost)?.setNavigationBarDarkMode(dark)
    }
}
