/*
 * Coordinates a page's catalogue bar, its expanded catalogue panel and a content switcher, driven
 * by lifecycle and data callbacks from the page framework. The views are created in onInitView,
 * and are created again when struct data carries a catalogue widget. They are attached to the
 * fragment's header view and title layout. Incoming data decides whether the bar or the switcher
 * is shown, then binds the sections into the bar and the expanded panel. Taps on either view
 * scroll the current pager fragment to the matching section, and bar taps first collapse the
 * header. The page context and model must be injected before data arrives, because most methods
 * quietly do nothing while they are null.
 */
package com.tencent.news.tag.biz.thing.controller

import android.content.Context
import android.view.View
import com.tencent.news.arch.page.GlobalPageComponentFragment
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.arch.struct.widget.isWendaWidget
import com.tencent.news.core.page.model.CatalogueSection
import com.tencent.news.core.page.model.CatalogueWidget
import com.tencent.news.core.page.model.CatalogueWidgetData
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.core.page.model.findValidRequest
import com.tencent.news.list.framework.ChannelPagerAdapter
import com.tencent.news.list.framework.logic.ScrollEndListener
import com.tencent.news.list.framework.logic.SectionScroller
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.EventMajor2Model
import com.tencent.news.page.framework.MainContentHost
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.PageEventHandler
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.findLifecycleObserver
import com.tencent.news.qnchannel.api.isCatalogueInTitleLayout
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qndetail.scroll.ComponentContainer
import com.tencent.news.tag.biz.thing.utils.addCatalogueBarView
import com.tencent.news.tag.biz.thing.utils.addCatalogueExpandedView
import com.tencent.news.tag.biz.thing.utils.addExpandedView
import com.tencent.news.tag.biz.thing.utils.addTopicEventSwitcher
import com.tencent.news.tag.biz.thing.view.NewsListCatalogueBarView
import com.tencent.news.tag.biz.thing.view.NewsListCatalogueExpandedView
import com.tencent.news.tag.biz.thing.view.TopicEventContentSwitcher
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.search.hotlist.subpage.detailpage.MixedListComponentFragment
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.biz.column.controller.ColumnTitleListAdapter
import com.tencent.news.tag.biz.thing.view.VideoPlayController

/**
 * 栏目条、展开栏目与内容切换的控制
 */
class NewsListCataloguePresenter @JvmOverloads constructor(
    private val fragment: GlobalPageComponentFragment,
    private val autoExpand: Boolean = true,
    private val defaultHeight: Int = DimenUtils.getDimen(ResourceIds.catalogue_bar_height),
) : PageEventHandler, SectionScroller {

    /**
     * Read again on every access, so it always follows the fragment's current adapter and may be
     * null.
     */
    private val pagerAdapter: ChannelPagerAdapter? get() = fragment.getPagerAdapter()

    private var pageContext: PageContext2? = null
    private var pageModel: IChannelModel? = null
    private var expandedView: NewsListCatalogueExpandedView? = null
    private var barView: NewsListCatalogueBarView? = null
    private var contentSwitcher: TopicEventContentSwitcher? = null

    /**
     * Last list passed to updateCatalogue, which stores it even when it is null; onChannelChanged
     * reads it to decide whether the bar is visible.
     */
    private var catalogueSections: List<CatalogueSection>? = null

    /**
     * A user-started jump scrolls the content, collapsing the header first, and then moves the
     * bar's highlight to the same key.
     */
    override fun manuallyScrollToSectionByName(catalogueKey: String) {
        scrollToSection(catalogueKey, null, true)
        scrollBarToKey(catalogueKey)
    }

    /**
     * Only moves the bar to the key; the content list is not scrolled here.
     */
    override fun scrollToSectionByName(catalogueKey: String, listener: ScrollEndListener?) {
        scrollBarToKey(catalogueKey)
    }

    override fun scrollToCellAndHighLight(extraInfo: String) {
        pagerAdapter?.currentFragment?.scrollToCellAndHighLight(extraInfo)
    }

    override fun onInjectPageContext(pageContext: PageContext2) {
        this.pageContext = pageContext
    }

    override fun onInitView(view: View) {
        setupViews(view.context)
    }

    override fun onInjectPageModel(pageModel: IChannelModel) {
        this.pageModel = pageModel
    }

    override fun onPageCreateView() {}

    override fun onPageDestroyView() {}

    override fun onStructPageDataUpdate(isCache: Boolean, data: Any?) {
        val page = data as? StructPageWidget
        val catalogue = page?.catalogue
        // Views are rebuilt only when a context exists and the data carries a catalogue widget;
        // otherwise the views made in setupViews stay in place.
        pageContext?.getContext()?.let {
            if (catalogue != null) {
                setupViewsFromWidget(it, catalogue)
            }
        }

        // On pages where isWendaWidget holds, the switcher replaces the bar, and switching reloads
        // the current MixedListComponentFragment with the chosen showAll flag.
        if (page != null && page.isWendaWidget()) {
            barView?.visibility = View.GONE
            contentSwitcher?.setCanShow(true)
            contentSwitcher?.setOnContentSwitchListener { showAll, callback ->
                val fragment = pagerAdapter?.currentFragment as? MixedListComponentFragment
                fragment?.reloadList(showAll, callback)
            }
            // The title comes from the first main content list widget's section; an empty title
            // keeps the switcher's current one.
            page.getMainContentListWidgets().firstOrNull()?.data?.section?.section?.also { title ->
                if (title.isNotEmpty()) {
                    contentSwitcher?.setTitle(title)
                }
            }

            // Traced: with no valid request or no sort_type, "1" gives true; "" becomes "1" and
            // gives true; any other value, such as "2", gives false.
            val sortType = findValidRequest(page.getMainContentListWidgets().firstOrNull()?.action?.load_more?.request)
                ?.reqdata?.get("sort_type") ?: "1"
            val defaultState = sortType.ifEmpty { "1" } == "1"
            contentSwitcher?.setDefaultState(defaultState)
        } else {
            barView?.visibility = View.VISIBLE
            contentSwitcher?.setCanShow(false)
        }

        // Runs even when catalogue is null; a null or empty list clears the stored sections and
        // hides the bar.
        updateCatalogue(catalogue?.data?.catalogueData)
    }

    override fun onPageDataUpdate(isCache: Boolean, data: Any?) {
        // Event data is ignored while the page is not visible.
        if (pageContext?.isPageVisible() != true) return
        val event = data as? EventMajor2Model
        // Each event section becomes a CatalogueSection holding only a key and a name; a null
        // event or null sections gives null, and nothing further happens.
        val catalogue = event?.sections?.map { section ->
            CatalogueSection().also { catalogueSection ->
                catalogueSection.key = section.key
                catalogueSection.catalogueName = section.catalogueName
            }
        }
        if (catalogue != null) {
            // 事件页的栏目数据，转换一下传入
            onStructPageDataUpdate(
                isCache,
                StructPageWidget().also {
                    // The sections are wrapped in a bare StructPageWidget so the struct path
                    // handles them, including rebuilding the views, because the catalogue is
                    // non-null.
                    it.catalogue = CatalogueWidget().also { widget ->
                        widget.data = CatalogueWidgetData().also { widgetData ->
                            widgetData.catalogueData = catalogue
                        }
                    }
                }
            )
        }
    }

    override fun onChannelChanged(pageType: Int, pageModel: IChannelModel) {
        // The bar is shown only when sections exist and channelShowType equals 143; every other
        // case hides it.
        val isShowBar = hasSections(catalogueSections) && pageModel.channelShowType == 143
        barView?.visibility = if (isShowBar) View.VISIBLE else View.GONE
    }

    /**
     * 获取频道名称
     */
    private fun getChannelName(): String {
        return pageModel?.newsChannel ?: ""
    }

    private fun getTitleBarView(): MainContentHost? {
        // Null when there is no title bar or its view is not a MainContentHost; callers then skip
        // their work.
        return fragment.getTitleBar()?.view as? MainContentHost
    }

    /**
     * 获取频道对应的item
     */
    private fun getChannelItem(): Item? {
        return pageModel?.let { it.getDetailItem() }
    }

    /**
     * 滚动栏目条到对应的key
     */
    private fun scrollBarToKey(catalogueKey: String) {
        barView?.scrollListByKey(catalogueKey)
    }

    /**
     * 初始化展开的栏目页面
     */
    private fun initExpandedView(context: Context) {
        // If neither host is available, expandedView keeps whatever value it had before.
        if (pageModel.isCatalogueInTitleLayout()) {
            // 放在标题栏布局中
            expandedView = fragment.titleLayout.addCatalogueExpandedView(context)
        } else {
            getTitleBarView()?.let {
                expandedView = it.addExpandedView(context)
            }
        }
    }

    /**
     * 滚动到收起状态
     * @return 没有头部 view 时返回false，否则返回true
     */
    private fun scrollToCollapsed(): Boolean {
        // Example: a content offset of 300 with a collapse percent of 0.4 scrolls by 180, while a
        // fully collapsed header gives 0 and no scroll. The method still returns true whenever a
        // header exists.
        val headerView = getHeaderView() ?: return false
        val scroller = getComponentContainer()
        val offset = (computeContentOffset() * (1 - headerView.getCollapsePercent())).toInt()
        if (offset > 0) {
            scroller.scrollBy(0, offset)
        }
        return true
    }

    /**
     * 更新一级栏目数据
     */
    private fun updateCatalogue(catalogue: List<CatalogueSection>?) {
        catalogueSections = catalogue
        if (catalogue != null && hasSections(catalogue)) {
            ViewUtils.setVisibleOrGone(barView, true)
            bindCatalogueViews(catalogue)
        } else {
            ViewUtils.setVisibleOrGone(barView, false)
        }
    }

    /**
     * 绑定数据栏目数据
     */
    private fun bindCatalogueViews(catalogue: List<CatalogueSection>) {
        // The skin resource comes from the model's extra data; it is null when absent or of
        // another type, and is passed on unchanged.
        val pageSkinRes = pageModel?.getExtraData("key_page_skin_res") as? PageSkinRes

        // Bar tap: scroll the content with a collapse, tell the header which section was chosen,
        // and report the tap as handled.
        barView?.setData(catalogue, pageSkinRes, { catalogueKey, listener ->
            // 是否收起 view
            scrollToSection(catalogueKey, listener, true)
            getHeaderView()?.onScrollToSection(catalogueKey)
            true
        }, { position ->
            // 展开栏目的回调
            getHeaderView()?.onExpandCatalogue()
            pageContext?.findLifecycleObserver(VideoPlayController::class.java)?.pauseVideo() // 暂停正在播放的视频
            // After 100 ms, and only if the fragment is still visible, the header is collapsed and
            // the title layout is raised so the panel draws on top. The panel opens after another
            // 100 ms, about 200 ms after the tap.
            AppUtil.postToMainThreadDelayed({
                if (fragment.isVisible) {
                    scrollToCollapsed()
                    // 标题栏置于最前
                    fragment.titleLayout.bringToFront()
                    TaskBridge.getInstance().postDelayed({ expandedView?.show(position) }, 100L)
                }
            }, 100)
        })

        // Panel taps scroll without collapsing and then move the bar to the same key.
        expandedView?.setData(catalogue, pageSkinRes, { catalogueKey, listener ->
            // 点击栏目"展开"列表的回调
            scrollToSection(catalogueKey, listener, false)
            scrollBarToKey(catalogueKey)
            true
        })
        // While the panel asks for it, the component container stops intercepting touches so the
        // panel can scroll by itself.
        expandedView?.configDisableScrollingCallback { disable ->
            getComponentContainer().disableInterception = disable
        }

        // Report data is set only when the model yields a detail item.
        getChannelItem()?.also { item ->
            val channelName = getChannelName()
            barView?.setReportData(item, channelName)
            expandedView?.setReportData(item, channelName)
        }
    }

    /**
     * 是否定义了栏目
     */
    private fun hasSections(sectionList: List<CatalogueSection>?): Boolean {
        return !sectionList.isNullOrEmpty()
    }

    /**
     * 初始化 view
     */
    private fun setupViews(context: Context) {
        // Interception is reset first, so a state left disabled by an earlier panel does not carry
        // over.
        getComponentContainer().disableInterception = false
        initExpandedView(context)
        // Without a header view the bar and switcher are not created, and any earlier instances
        // are kept.
        val headerView = getHeaderView()
        if (headerView != null) {
            barView = headerView.addCatalogueBarView(
                context,
                autoExpand,
                defaultHeight
            )
            contentSwitcher = headerView.addTopicEventSwitcher(
                context
            )
        }
    }

    private fun setupViewsFromWidget(context: Context, catalogueWidget: CatalogueWidget) {
        getComponentContainer().disableInterception = false
        initExpandedView(context)
        val headerView = getHeaderView()
        if (headerView != null) {
            // showType 1 uses a ColumnTitleListAdapter; any other value passes null.
            val adapter = if (catalogueWidget.showType == 1) {
                ColumnTitleListAdapter(context)
            } else null
            barView = headerView.addCatalogueBarView(
                    context,
                    autoExpand,
                    defaultHeight,
                    adapter
            )
            contentSwitcher = headerView.addTopicEventSwitcher(context)
        }
    }

    private fun getComponentContainer(): ComponentContainer {
        return fragment.componentContainer
    }

    private fun getHeaderView(): PageContainer? {
        return fragment.headerView
    }

    private fun scrollToSection(catalogueKey: String, listener: ScrollEndListener?, isFromBarView: Boolean) {
        // With no current fragment nothing happens, not even the collapse; otherwise auto scroll
        // starts before the collapse and the section scroll.
        pagerAdapter?.currentFragment?.let {
            it.startAutoScroll()
            if (isFromBarView) {
                scrollToCollapsed()
            }
            it.scrollToSectionByName(catalogueKey, listener)
        }
    }

    /**
     * 计算content的高度差
     */
    private fun computeContentOffset(): Int {
        // Example: header 800, sticky 100, title bar 150 and status bar 50 give 800 - 100 - 150 -
        // 50 = 500.
        val headerHeight = ViewUtils.getMeasuredHeightSafe(getHeaderView()?.view)

        val stickyHeight = ViewUtils.getMeasuredHeightSafe(fragment.hangingView)

        val barHeight = getTitleBarView()?.mainContentHeight ?: 0

        // The status bar height defaults to the dimension resource; "thing_header" uses the
        // immersive height instead, and "column_header" uses it unless hasNoStatus is true, which
        // gives 0.
        var statusBarHeight = pageContext?.getContext()?.resources?.getDimensionPixelSize(ResourceIds.status_bar_height) ?: 0
        if (getHeaderView()?.viewFrom == "thing_header") {
            statusBarHeight = ImmersiveHelper.statusBarHeight
        }
        if (getHeaderView()?.viewFrom == "column_header") {
            statusBarHeight = if (getHeaderView()?.hasNoStatus() == false) ImmersiveHelper.statusBarHeight else 0
        }
        return headerHeight - stickyHeight - barHeight - statusBarHeight
    }
}
