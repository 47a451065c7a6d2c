/*
 * Links a tag page's header tabs to its ViewPager and records which tag was viewed. When main-list
 * data arrives, it stores `tag_list` in the page model under key 144. It then builds one of two
 * tab styles: expanded catalogue bars when there are more than two tabs, otherwise a two-style nav
 * bar. Page-header data and intent parsing add the tag to recent reads, and header data also
 * notifies `TagSelectListener` and `RecentTagRecorder`. Tab clicks switch pages without animation,
 * and page changes scroll the catalogue list and update `headerHeight`, a running maximum that
 * `getScrollRange` relies on.
 */
package com.tencent.news.tag.controller

import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.tencent.news.arch.page.GlobalPageComponentFragment
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.discovery.RecentTagRecorder
import com.tencent.news.discovery.TagSelectListener
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.model.pojo.ItemsByLoadMore
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.page.framework.GlobalPagePresenter
import com.tencent.news.page.framework.MainContentHost
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.qnchannel.api.setNeedCallPagePreRequest
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tag.follow.RecentReadTagManager
import com.tencent.news.tag.loader.TagPageDataHolder
import com.tencent.news.tag.view.Tag724PageHeaderView
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.immersive.ImmersiveHelper
import kotlin.math.max

/**
 * Tag 页的 Presenter，负责头部分类 Tab 与列表页的联动
 */
class TagPagePresenter(model: IPageModel, pageContext: PageContext2) : GlobalPagePresenter(model, pageContext) {

    /**
     * 两种风格的频道 TAB
     */
    private lateinit var twoStyleTabNav: TagNaviBar

    /**
     * 分类 Tab 栏管理
     */
    private lateinit var tabManager: Tag724MultiTabManager
    /**
     * header Tab
     */
    private var catalogueBarView: Tag724MultiTabCatalogueBarView? = null

    /**
     * header Tab 展开后
     */
    private var expandedCatalogueBar: Tag724MultiTabCatalogueBarExpandedView? = null

    /**
     * Only grows, holding the largest measured header height seen so far, so the scroll range
     * stays full even if the header later measures shorter.
     */
    var headerHeight = 0

    init {
        // These lateinit fields are assigned here, so every later callback finds them initialised.
        tabManager = Tag724MultiTabManager()
        twoStyleTabNav = TagNaviBar()
    }

    /**
     * 异步刷新之后, list数据回来后, 再次绑定对应的视图
     */
    public override fun onMainListDataUpdate(isSuccess: Boolean, response: Any?) {
        // The base class handles the response before any tab wiring happens here.
        super.onMainListDataUpdate(isSuccess, response)
        if (isSuccess) {
            val result = response as? ItemsByLoadMore
            val tagList = result?.tag_list
            // A response without `tag_list` leaves the previously stored value untouched instead
            // of clearing it.
            if (tagList != null) {
                pageModel.setExtraData(144, tagList)
            }

            result?.tab_list?.let {
                // Example: three tabs choose the expanded catalogue bars, while two, one or an
                // empty list go to the two-style nav bar.
                when (it.size > 2) {
                    true -> setupExpandedTabs(it)
                    else -> updateTabNavTwoStyle(it)
                }
            }

            /**
             * 设置 pageModel 不再刷新 page_update数据
             */
            pageModel.setNeedCallPagePreRequest(false)
        }
    }

    public override fun onPageDataUpdate(isSuccess: Boolean, response: Any?) {
        // A failed header load records nothing.
        if (!isSuccess) return
        reportTagDiscovery()
        // A response that is not a `TagHeaderModel` yields null, and `followTagItem` then does
        // nothing.
        followTagItem((response as? TagHeaderModel)?.data?.basic)
    }

    public override fun onParsePageIntent(pageIntent: Intent) {
        super.onParsePageIntent(pageIntent)
        getPageDataHolder()?.let {
            // Sets the detail item's page type before the tag is added to recent reads.
            it.getDetailItem()?.contextInfo?.changePageType("second_timeline")
            followTagItem(it.getTagInfoItem())
        }
    }

    private fun updateHeaderHeight() {
        // Example: a stored value of 600 and a measured 400 keeps 600, and a measured 700 raises
        // it to 700.
        headerHeight = headerHeight.coerceAtLeast(ViewUtils.getMeasuredHeightSafe(getHeaderView()?.view))
    }

    private fun getPageDataHolder(): TagPageDataHolder? {
        return ChannelPageHelper.getPageModel(pageModel, TagPageDataHolder::class.java)
    }

    private fun getHeaderView() = getPageFragment()?.headerView

    private fun getPageFragment() = pageHost.getListFragment() as? GlobalPageComponentFragment

    private fun getTitleBarView() = getPageFragment()?.titleBar?.view as? MainContentHost

    private fun getViewPager() = getPageFragment()?.viewPager

    private fun getComponentContainer() = getPageFragment()?.componentContainer

    /**
     * Falls back to 0 when the header is not a `Tag724PageHeaderView`, so no collapse is
     * subtracted.
     */
    private fun getCollapseHeight() = (getHeaderView() as? Tag724PageHeaderView)?.getScrollCollapse() ?: 0

    /**
     * 头部是否在没有顶部导航栏时悬浮
     */
    private fun isHeaderHangingWithoutNav() =
        (getHeaderView() as? Tag724PageHeaderView)?.hangWithoutTopNavBar() ?: false

    /**
     * 头部是否带视频
     */
    private fun hasVideoHeader() = (getHeaderView() as? Tag724PageHeaderView)?.hasVideo() ?: false


    private fun getScrollRange(): Int {
        val headerViewHeight = ViewUtils.getMeasuredHeightSafe(getHeaderView()?.view)
        headerHeight = headerHeight.coerceAtLeast(headerViewHeight)
        val hangViewHeight: Int = ViewUtils.getMeasuredHeightSafe(getPageFragment()?.hangingView)
        val titleMainContentHeight: Int = getTitleBarView()?.mainContentHeight ?: 0
        val safePadding = ImmersiveHelper.statusBarHeight

        // Example: headerHeight 800, hanging view 100, title content 120 and status bar 60 give
        // 520. The result can be negative, and `scrollToHangPosition` clamps it.
        return if (isHeaderHangingWithoutNav()) { //无顶部导航悬浮时用记录的最大 headerHeight
            headerHeight - hangViewHeight - titleMainContentHeight - safePadding
        } else { //否则用当前 headerView 的高度
            headerViewHeight - hangViewHeight - titleMainContentHeight - safePadding
        }
    }

    /**
     * 有视频的三级页切换频道要显示展开的 tab Bar
     */
    private fun getTopOffset(): Int {
        val hangViewHeight: Int = ViewUtils.getMeasuredHeightSafe(getPageFragment()?.hangingView)
        val titleMainContentHeight: Int = getTitleBarView()?.mainContentHeight ?: 0
        val safePadding = ImmersiveHelper.statusBarHeight
        // Uses the same hanging, title and status-bar terms as `getScrollRange`, but without the
        // header height.
        return hangViewHeight - titleMainContentHeight - safePadding
    }

    /**
     * 收集tab bar views
     */
    private fun initCatalogueBars() {
        // Both bars are attached only if their host view exists, so either field may remain null
        // and later calls on it are skipped.
        getHeaderView()?.also { header ->
            catalogueBarView = tabManager.addHeaderCatalogueBarView(header, pageHost.getContext())

        }
        getTitleBarView()?.also {
            expandedCatalogueBar = tabManager.addHeaderCatalogueBarExpandedView(it, pageHost.getContext())
        }
    }

    /**
     * 上报话题探索
     */
    private fun reportTagDiscovery() {
        getPageDataHolder()?.let {
            Services.get(TagSelectListener::class.java)?.onTagSelected(it.getTagInfoItem())
            RecentTagRecorder.recordTag(it.getTagInfoItem())
        }
    }

    /**
     * 更新最近浏览历史记录
     */
    private fun followTagItem(it: TagInfoItem?) {
        it?.let { RecentReadTagManager.addRecentReadTag(it) }
    }

    /**
     * 滚动到类型内容
     */
    private fun scrollCatalogueList(pos: Int) {
        catalogueBarView?.scrollListByPosition(pos)
    }

    /**
     * 选中分类
     */
    private fun setCurrentPage(pos: Int) {
        getViewPager()?.setCurrentItem(pos, false)
    }

    /**
     * 悬浮到顶部
     */
    private fun scrollToHangPosition(): Boolean = getHeaderView()?.let {
        val component = getComponentContainer()
        // Example: a scroll range of 520 and a collapse of 200 scroll the container by 320. Zero
        // or less causes no scroll, yet the call still returns true while a header exists.
        val position = max(0, getScrollRange() - getCollapseHeight())
        if (position > 0) {
            component?.scrollBy(0, position)
        }
        true
    } ?: false


    /**
     * 设置catalogue数据
     */
    private fun setupCatalogueData(list: List<ChannelInfo>) {
        // The first callback selects the page and returns true. The second callback's Int is
        // passed on to `delayShowCatalogue`.
        catalogueBarView?.setData(list, { pos: Int, _ ->
            setCurrentPage(pos)
            true
        }, {
            // The scroll runs after a 100 ms delay, and `delayShowCatalogue` waits another 100 ms,
            // so the expanded bar appears about 200 ms after the callback fires.
            AppUtil.postToMainThreadDelayed({
                scrollToHangPosition()
                //悬浮显示的时候一定要把title提上来
                getPageFragment()?.titleLayout?.bringToFront()
                delayShowCatalogue(it)
            }, 100)

        })

        expandedCatalogueBar?.setData(list, { pos: Int, _ ->
            setCurrentPage(pos)
            true
        })

        expandedCatalogueBar?.configDisableScrollingCallback {
            // The expanded bar's flag turns the component container's touch interception on or
            // off.
            getComponentContainer()?.disableInterception = it
        }

        getViewPager()?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                //滚动
                scrollCatalogueList(position)
                // The newly shown page may change the measured header, so the stored maximum is
                // refreshed here.
                updateHeaderHeight()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        // Disables swiping so pages change only through tab selection.
        getViewPager()?.let {
            it.setCanScrollHorizontal(false)
            it.setScrollable(false)
        }
    }

    fun setupExpandedTabs(list: List<ChannelInfo>) {
        // The bars must exist before `setupCatalogueData` runs, because it calls them through safe
        // calls and would otherwise silently do nothing.
        initCatalogueBars()
        setupCatalogueData(list)
    }

    fun updateTabNavTwoStyle(list: List<ChannelInfo>) {
        (pageHost.getListFragment() as? GlobalPageComponentFragment)?.let { pageFragment ->
            (pageFragment.headerView as? ViewGroup)?.let { view ->
                view.findViewById<LinearLayout>(com.tencent.news.res.R.id.tabNavBar)?.let { navBar ->
                    if (twoStyleTabNav.bindChannels(navBar, list, { _, index ->
                                        pageFragment.viewPager.setCurrentItem(index, false)
                                    })
                    ) {
                        // Swiping is disabled and the selection listener is added only when
                        // `bindChannels` reports success.
                        pageFragment.viewPager.setScrollable(false)
                        pageFragment.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                            override fun onPageSelected(position: Int) {
                                // Keeps the nav bar's highlight in step with pages changed from
                                // elsewhere.
                                twoStyleTabNav.selectIndex(position)
                            }

                            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                            }

                            override fun onPageScrollStateChanged(state: Int) {

                            }

                        })
                    }
                }
            }
        }

    }


    /**
     * 延迟100毫秒 展开Tab bar
     */
    fun delayShowCatalogue(pos: Int) {
        // This second 100 ms delay runs on `TaskBridge.dispatcher` rather than `AppUtil`.
        TaskBridge.dispatcher.postDelayed({
            if (hasVideoHeader()) {
                val lp = expandedCatalogueBar?.layoutParams as? ViewGroup.MarginLayoutParams
                // Example: an existing margin of 50 and a top offset of 80 set the margin to 80,
                // while a larger existing margin is kept.
                ViewUtils.setTopMargin(expandedCatalogueBar, (lp?.topMargin ?: 0).coerceAtLeast(getTopOffset()))
            }
            // Shows the expanded bar on the position passed in from the catalogue callback.
            expandedCatalogueBar?.show(pos)
        }, 100)
    }

    companion object
}
