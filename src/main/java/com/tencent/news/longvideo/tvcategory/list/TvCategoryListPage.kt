/*
 * Drives a three-column grid of TV category results that the channel's filter selections narrow
 * down. bindChannel stores the channel and its filter data, installs a fresh adapter and requests
 * page 0. loadPageData sends the channel id, page index, page key and selected filter items to the
 * repository, and onDataLoaded either shows an error state or rebuilds the list with a header item
 * at index 0 and the results after it. The page registers itself as the FilterDataService so that
 * other parts can read and replace filters; setFilterData then resets paging and reloads. On each
 * scroll it compares the view type of the first visible item with the last one seen, and shows a
 * floating filter bar when the header scrolls away or hides it when the header comes back.
 */
package com.tencent.news.longvideo.tvcategory.list

import android.content.Context
import android.view.View
import android.view.ViewStub
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.longvideo.tvcategory.cell.FirstPageItemFactory
import com.tencent.news.longvideo.tvcategory.cell.TvCategoryCellModel
import com.tencent.news.longvideo.tvcategory.root.TvCategoryChannelModel
import com.tencent.news.longvideo.tvcategory.root.TvFilterItem
import com.tencent.news.longvideo.tvcategory.root.TvFilterOneLine
import com.tencent.news.longvideo.tvcategory.view.FilterViewData
import com.tencent.news.longvideo.tvcategory.view.TvCategoryFilterView
import com.tencent.news.longvideo.tvcategory.view.TvCategoryFloatBar
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.res.ResIds
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds

/**
 * 分类筛选列表页
 */
open class TvCategoryListPage(private val view: View): FilterDataService {

    //上下文
    private val context: Context = view.context

    //最外层容器
    private val frameLayout: BaseRecyclerFrameLayout

    //列表
    private val recyclerView: AbsPullRefreshRecyclerView

    //列表适配器
    private var adapter: ListDebugAdapter? = null

    //列表顶部的头部条目
    private val headerItem: Item = Item()

    //悬浮筛选栏的占位
    private var floatBarStub: ViewStub

    //悬浮筛选栏
    private var floatBar: TvCategoryFloatBar? = null

    //筛选数据
    private var filterData: FilterViewData? = null

    //频道
    private var channelModel: IChannelModel? = null

    //数据加载器
    private var netLoader: TvCategoryListRepository? = null

    //分页的 pageIndex
    private var pageIndex = 0

    //有更多
    private var hasMore: Boolean = true

    //上次第一个可见条目的类型
    private var lastFloatPosition = -1

    //列表服务注册
    private val dispatcher = TvCategoryListViewModel()

    //列表条目的参数
    private val params = TvCategoryListParams(dispatcher, context) {
        // The lambda reads the channel id each time it is called, so it returns the channel bound
        // later by bindChannel rather than the one present at construction.
        this.getChannel()
    }

    /**
     * The adapter stays null until bindChannel, so until then span lookups return 3 and header
     * checks are false.
     */
    init {
        //页面根元素
        this.frameLayout = view.findViewById(ResIds.frameLayout)
        this.recyclerView = frameLayout.pullRefreshRecyclerView
        this.floatBarStub = view.findViewById(VideoResourceIds.floatBarStub)

        //进行筛选切换
        dispatcher.registerService(FilterDataService::class.java, this)
        // 显示3列数据
        this.recyclerView.layoutManager = GridLayoutManager(context, 3).apply {
            spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = getSpanSizeOf(position)
            }
        }
        //进行滚动监听
        this.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Every scroll movement re-evaluates whether the floating filter bar should be
                // shown.
                updateFloatBar()
            }
        })
    }

    /**
     * 重置分页并重新加载数据
     */
    override fun reset() {
        this.pageIndex = 0
        this.lastFloatPosition = -1
        // hasMore stays false until the next response arrives, so a footer click cannot start a
        // second load of the same page.
        this.hasMore = false
        // The list is cut back to the header alone, in its loading state, while page 0 is
        // requested again.
        this.showLoadingState()
        this.loadPageData()
    }

    /**
     * 去掉头部条目后的数据位置
     */
    override fun getSelectedIndex(position: Int): Int {
        // The header occupies adapter position 0, so with a header present position 4 maps to data
        // index 3.
        return if (hasHeaderItem()) position - 1 else position
    }

    /**
     * 绑定频道并加载第一页数据
     */
    fun bindChannel(channel: IChannelModel?) {
        this.channelModel = channel
        this.pageIndex = 0
        this.hasMore = false
        // The filter data comes from the new channel, so selections made on the previous channel
        // are dropped.
        this.filterData = getChannelFilterData()
        this.lastFloatPosition = -1

        // A new adapter is built on every bind, which also discards the old channel's items.
        this.setupAdapter()
        this.loadPageData()
    }

    /**
     * 创建并设置 adapter
     */
    private fun setupAdapter() {
        this.adapter = this.createAdapter().apply {
            recyclerView.adapter = this
        }
        // 点击footerView事件
        this.recyclerView.setOnClickFootViewListener(AbsPullRefreshRecyclerView.OnClickFootViewListener{ position: Int ->
            return@OnClickFootViewListener if (this.hasMore()) {
                this.loadPageData()
                true
            } else {
                false
            }
        })
        this.showLoadingState()
    }

    private fun getSelectedFilterItems(): List<TvFilterItem> {
        val selectedItems = ArrayList<TvFilterItem>()
        // For each filter line the item whose id equals the line's selectId is collected; a line
        // with no match adds nothing, and duplicate ids add every match.
        this.filterData?.list?.forEach { line ->
            //查找所有的选中ID数据
            line.oneLineFilter?.forEach { item ->
                if (item.id == line.selectId) {
                    selectedItems.add(item)
                }
            }
        }
        return selectedItems
    }

    /**
     * 获取数据加载器
     */
    protected open fun getDataLoader(): TvCategoryListRepository? {
        // The repository is created once and reused for every later request.
        if (netLoader == null) {
            netLoader = TvCategoryListRepository()
        }
        return netLoader
    }

    /**
     * 加载当前页的数据
     */
    private fun loadPageData() {
        this.getDataLoader()?.requestList(
            getChannel(),
            this.pageIndex,
            getChannelPageKey(),
            getSelectedFilterItems(),
            object: TvCategoryListRepository.Callback{

                override fun onSuccess(data: TvCategoryListNetData?) {
                    val channelItem = data?.data
                    // More pages exist only when the response and its data are present and hasMore
                    // is exactly 1. A null response yields false and an empty list, which on page
                    // 0 leads to the error state.
                    val isHasMore = data != null && channelItem != null && channelItem.hasMore == 1

                    onDataLoaded(isHasMore, data?.list ?: emptyList())
                }

                override fun onError() {
                    // Errors and cancellations are treated alike: empty state on page 0, bottom
                    // status otherwise.
                    updateFootStatus()
                }

                override fun onCancel() {
                    updateFootStatus()
                }
            }
        )
    }

    /**
     * 转换数据并进行刷新
     */
    private fun onDataLoaded(hasMore: Boolean, list: List<Item>?) {
        // A first page with no items shows the error state and leaves pageIndex at 0, so a retry
        // requests page 0 again.
        if (this.pageIndex == 0 && list.isNullOrEmpty()) {
            showErrorState()
            return
        }
        this.showHeader()
        // The current items are copied so that later pages are appended to what is already shown.
        val items = this.adapter?.copyItems() ?: mutableListOf<Item>()
        this.hasMore = hasMore

        // On the first page the existing items are dropped and the header is put back at index 0,
        // which getSelectedIndex and hasHeaderItem rely on.
        if (this.pageIndex == 0) {
            items.clear()
            items.add(headerItem)
        }
        // pageIndex advances only after a successful response, so a failed request retries the
        // same page.
        this.pageIndex++
        this.recyclerView.setFootViewAddMore(true, this.hasMore, false)
        CollectionUtils.addAllIfAny(items, list)
        this.adapter?.addListAndPrepare(items)?.refreshFrom(-1)
    }

    /**
     * 获取频道 id
     */
    private fun getChannel(): String {
        // An unbound channel yields an empty id, which is still sent to the repository.
        return this.channelModel?.newsChannel ?: ""
    }

    /**
     * 获取频道的 pageKey
     */
    private fun getChannelPageKey(): String {
        return this.channelModel?.channelPageKey ?: ""
    }

    private fun getChannelFilterData(): FilterViewData? {
        // Only a TvCategoryChannelModel supplies filter data, from extra slot 0; any other model
        // gives null, and the floating bar then never appears.
        return (this.channelModel as? TvCategoryChannelModel)?.getChannelExtraData(0) as? FilterViewData
    }

    /**
     * 创建一个适配器,可重写以返回其他适配器
     */
    protected open fun createAdapter(): ListDebugAdapter {
        return TvCategoryListAdapter(params)
    }

    /**
     * 是否还有更多数据
     */
    fun hasMore(): Boolean {
        return this.hasMore
    }

    /**
     * 来自 FilterDataService 的方法
     */
    override fun getFilterData(): FilterViewData? {
        return this.filterData
    }

    /**
     * 来自 FilterDataService 的方法
     */
    override fun setFilterData(channelId: String, data: FilterViewData) {
        this.filterData = data
        // The channel id "float" marks a selection made in the floating bar, so the header's
        // filter row is redrawn to match before the reload.
        if (channelId == "float") {
            this.refreshHeaderItem()
        }
        this.reset()
    }

    /**
     * 刷新头部条目的显示内容
     */
    private fun refreshHeaderItem() {
        val items = this.adapter?.originalItems
        val item = items?.getOrNull(0)
        // The header is redrawn only when the first item really is the TV category first-page
        // item.
        if (item != null && ItemClassifier.isTvCategoryFirstPage(item)) {
            this.adapter?.notifyItemChanged(0)
        }
    }

    /**
     * 加载失败时更新状态
     */
    private fun updateFootStatus() {
        if (pageIndex == 0) {
            showEmptyState()
        } else {
            showBottomStatus()
        }
    }

    /**
     * 显示一个加载中的状态
     */
    private fun showLoadingState() {
        // The state codes follow showHeaderWithStatus: 1 loading, 2 error, 3 empty.
        this.showHeaderWithStatus(1)
    }

    /**
     * 显示一个错误状态
     */
    private fun showErrorState() {
        this.showHeaderWithStatus(2)
    }

    /**
     * 显示一个空状态
     */
    private fun showEmptyState() {
        this.showHeaderWithStatus(3)
    }

    /**
     * 显示底部状态
     */
    private fun showBottomStatus() {
        this.frameLayout.setBottomStatus(false, true, true)
    }

    private fun hasHeaderItem(): Boolean {
        return ItemClassifier.isTvCategoryFirstPage(this.adapter?.originalItems?.getOrNull(0))
    }

    /**
     * 显示正常的列表状态
     */
    private fun showHeader() {
        // State 0 renders the header normally and brings back the footer for paging.
        FirstPageItemFactory.createFirstPageItem(headerItem, 0)
        this.frameLayout.setFooterVisibility(true)
        this.frameLayout.setShowingStatus(0)
    }

    /**
     * 只显示头部条目,并设置其状态
     * @param state - 1 加载中,2 错误,3 空
     */
    private fun showHeaderWithStatus(state: Int) {
        FirstPageItemFactory.createFirstPageItem(headerItem, state)
        // The list scrolls to the top and is replaced by the header alone, which carries the
        // status display.
        this.frameLayout.setSelectionFromTop(0, 0, 0)
        this.frameLayout.setFooterVisibility(false)
        this.adapter?.addListAndPrepare(listOf(headerItem))?.refreshFrom(-1)
    }

    /**
     * 更新浮动化的标题头部
     */
    private fun updateFloatBar() {
        if (!hasFilterData()) {
            return
        }
        // While the float bar's filter is showing, its description is refreshed on every scroll.
        if (floatBar?.isFloatFilterShow().isTrue) {
            floatBar?.showBarDesc()
        }
        val firstVisibleItem = this.recyclerView.firstVisiblePosition
        val headerType = this.adapter?.getViewTypeAt(firstVisibleItem) ?: -1

        // lastFloatPosition holds a view type, not a position. If the header type was first
        // visible before and something else is now, the header has scrolled out and the bar is
        // shown.
        if (this.lastFloatPosition == VideoResIds.tvFirstPageLayout && headerType != lastFloatPosition){
            this.inflateFloatBar()
        }
        // When the header type becomes first visible again after another type, the bar is hidden.
        if (this.lastFloatPosition != VideoResIds.tvFirstPageLayout && headerType == VideoResIds.tvFirstPageLayout) {
            this.floatBar?.hide()
        }
        this.lastFloatPosition = headerType
    }

    /**
     * 筛选数据是否有值
     */
    private fun hasFilterData(): Boolean {
        // isTrue turns a null result from a missing list or missing data into false.
        return this.filterData?.list?.isNotEmpty().isTrue
    }

    /**
     * 设置浮动化的标题头部
     */
    private fun inflateFloatBar() {
        // The stub is inflated only once and its listeners are set only then; later calls just
        // show the existing bar.
        if (floatBar == null) {
            floatBar = floatBarStub.inflate() as? TvCategoryFloatBar
            //选中回调
            floatBar?.getFloatFilter()?.setSelectListener(object: TvCategoryFilterView.SelectListener{

                override fun onSelected(type: String, data: FilterViewData) {
                    //先隐藏掉选择列表
                    floatBar?.hide()
                    // The selection type is passed on as the channel id, so a "float" type also
                    // refreshes the header.
                    setFilterData(type, data)
                }
            })
            //设置频道和筛选数据来源
            floatBar?.setUpChannel(this.getChannel())
            // The bar gets a supplier rather than a value, so it always reads the page's current
            // filter data.
            floatBar?.filterData = {
                this.getFilterData()
            }
        }
        //显示悬浮栏及其描述
        floatBar?.show()
        floatBar?.showBarDesc()
    }

    private fun getSpanSizeOf(position: Int): Int {
        //非分类条目占满三列
        val item = this.adapter?.getItem(position) as? ListItemHolder ?: return 3

        if (item !is TvCategoryCellModel) {
            return 3
        } else {
            //分类条目按子类型决定跨度
            val itemSubType = this.adapter?.getItemSubType(position) ?: 1
            // The sub type is used directly as the span: 3 fills a row, 1 takes a third, and 0 or
            // negative falls back to 1.
            return if (itemSubType > 0) itemSubType else 1
        }
    }
}
