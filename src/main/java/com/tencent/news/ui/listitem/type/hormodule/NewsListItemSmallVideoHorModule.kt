/*
 * Shows a module's child items as a horizontal strip of small videos, keeping the last child out
 * of the strip and opening it when the user pulls past the right edge. setupContext inflates and
 * wires the views, and setItemData then feeds the title, adapter and footer helper. goDetail
 * builds a data provider for the tapped child, caches it against that child, and routes to its
 * detail page; pages selected there smooth-scroll this strip. When autoplay is on, a video
 * presenter handles every VideoPlayCallback method; otherwise they return false or do nothing.
 */
package com.tencent.news.ui.listitem.type.hormodule

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.default_listitems.ListItemIdsD
import com.tencent.news.biz.weibo.api.WeiboVideoView
import com.tencent.news.kkvideo.player.VideoPlayCallback
import com.tencent.news.kkvideo.shortvideo.ItemHolderCache
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.layout.LinearSmoothScrollerEx
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.ReportBuilder
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ScrollStateListItem
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.type.hormodule.adapter.SlideSmallVideoAdapter
import com.tencent.news.ui.listitem.type.hormodule.presenter.SmallVideoHorModuleDataProvider
import com.tencent.news.ui.listitem.type.hormodule.presenter.HorModuleVideoPresenter
import com.tencent.news.ui.read24hours.view.HorizontalPullLayout
import com.tencent.news.ui.view.BaseHorizontalRecyclerView
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter
import com.tencent.news.widget.nb.view.SpaceItemDecoration
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.inflateView

/**
 * 小视频横滑模块
 */
open class NewsListItemSmallVideoHorModule(context: Context) : ScrollStateListItem(context), VideoPlayCallback {

    private lateinit var recyclerView: BaseHorizontalRecyclerView
    private var itemAdapter: ItemRecyclerAdapter<*>? = null

    /**
     * Child held back from the adapter by updateAdapterData, and its index in the full module
     * list, opened by the right-pull handler.
     */
    private var lastItem: Item? = null
    private var lastIndex = 0

    private lateinit var pullLayout: HorizontalPullLayout
    private lateinit var pullCompat: HorizontalFooterHelper

    private lateinit var layoutManager: LinearLayoutManager

    private var listContext: ListItemHost? = null

    private lateinit var rootView: View

    private var titleView: TextView? = null

    /**
     * Created only in setupContext when isModuleAutoPlay is true; every use is a safe call, so
     * null means the strip plays no video.
     */
    private var videoPresenter: HorModuleVideoPresenter? = null

    /**
     * Replaced on each goDetail, so stopLoading reaches only the most recently created provider.
     */
    private var dataProvider: SmallVideoHorModuleDataProvider? = null

    /**
     * 是否横滑模块小视频自动播放
     */
    open val isModuleAutoPlay: Boolean
        get() = RemoteValues.isSmallVideoModuleAutoPlay()

    override fun getRecyclerView(): RecyclerView? = recyclerView

    val scrollRecyclerView: RecyclerView
        get() = recyclerView

    fun getAdapter(): ItemRecyclerAdapter<*>? {
        return itemAdapter
    }

    @LayoutRes
    open fun getLayoutRes(): Int {
        return ListItemIdsD.small_video_hor_module
    }

    override fun setupContext(context: Context) {
        // setupContext must run before any other method, since the lateinit views used everywhere
        // else are assigned here.
        rootView = inflateView(getLayoutRes(), context)
        titleView = findChildView(ResIds.title_text, rootView)
        pullLayout = findChildView(ResIds.pull_layout, rootView)
        recyclerView = findChildView(ResIds.recycler_view, rootView)
        pullLayout.setFooterViewMarginBottom(0)
        pullLayout.setFooterViewMarginTop(0)

        pullCompat = HorizontalFooterHelper(pullLayout, recyclerView)
        // When the right-pull animation ends, the held-back last child opens with the translate
        // animation and an action report is sent; with no last child, only the return value is
        // produced.
        pullCompat.setOnRightAnimationCompleteListener {
            lastItem?.let { item ->
                goDetail(item, lastIndex, true)
                ReportBuilder("boss_news_xiaoshipin_action")
                    .withChannel(channelId)
                    .withListData(this.item)
                    .put2("subType", "modulePageRoll")
                    .report()
            }
            return@setOnRightAnimationCompleteListener 300
        }
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        // Adapter indices equal indices in moduleItemList because the adapter holds that list
        // minus only its final child.
        itemAdapter = SlideSmallVideoAdapter(getContext()).apply {
            onItemClick { item, _, index, _ ->
                goDetail(item, index)
            }

            onItemDataBind { _, item, position ->
                bindItem(item, position)
            }
        }
        recyclerView.setForceAllowInterceptTouchEvent(true)
        recyclerView.setNeedInterceptHorizontally(true)
        val marginRight = getDimenPixels(ResourceIds.itemSpacing)
        recyclerView.addItemDecoration(SpaceItemDecoration(marginRight))
        recyclerView.adapter = itemAdapter
        // Read once here, so a later change in the remote value neither creates nor drops the
        // presenter.
        if (isModuleAutoPlay) {
            videoPresenter = HorModuleVideoPresenter(context, rootView as ViewGroup, recyclerView)
        }
    }

    fun bindItem(item: Item, position: Int) {
    }

    open fun goDetail(item: Item, index: Int, useTranslateAnim: Boolean = false) {
        // Stops the previous provider's loading before it is replaced below.
        stopLoading()
        // Uses the module's full child list, not the trimmed adapter copy, so the tapped index and
        // lastIndex both address the right child.
        dataProvider = SmallVideoHorModuleDataProvider(this.item?.moduleItemList, index, channelId)
        dataProvider?.let { provider ->
            provider.setPageSelectListener {
                // Scrolls to whatever position the provider reports, keeping the strip in step
                // with the detail page.
                layoutManager.startSmoothScroll(
                    LinearSmoothScrollerEx(getContext()).apply {
                        targetPosition = it
                    }
                )
            }
            // Order matters: the provider is cached under the tapped item, has that index removed
            // and may load more, all before the route starts.
            ItemHolderCache.getInstance().putHolder(item, provider)
            provider.removeItemAt(index)
            provider.loadMoreIfNeeded()
            RouterFacade.requestForItemChannelType(context, item, channelId, index)
                .putBoolean("key_from_list", true)
                .putBoolean("key_use_translate_anim", useTranslateAnim)
                .start()
            // Posts a write-back event keyed by the opened item's id after routing.
            ListWriteBackEvent.create(17).setKey(item.id).post()
        }
    }

    /************ VideoPlayCallback 接口实现 */

    override fun canPlayVideo(): Boolean {
        return videoPresenter?.canPlayVideo() ?: false
    }

    override fun preCheckAutoPlay(): Boolean {
        return videoPresenter?.preCheckAutoPlay() ?: false
    }

    override fun checkAutoPlay(): Boolean {
        return videoPresenter?.checkAutoPlay() ?: false
    }

    override fun stopPlayVideo() {
        videoPresenter?.stopPlayVideo()
    }

    override fun setWeiboArticleVideoContainer(container: WeiboVideoView?) {
        videoPresenter?.setWeiboArticleVideoContainer(container)
    }

    /************ ScrollStateListItem 实现 */

    override fun setItemData(item: Item?, channelId: String?, position: Int) {
        super.setItemData(item, channelId, position)
        this.item = item
        this.channelId = channelId
        // The presenter receives the channel and item before the adapter data changes.
        videoPresenter?.channel = channelId
        videoPresenter?.currentItem = item
        //设置标题
        titleView?.text = item?.title.takeIf { !it.isNullOrEmpty() } ?: "精彩小视频"
        // Restores the saved scroll position only while the strip is idle, so an ongoing scroll is
        // not overridden.
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            restoreScrollState()
        }
        itemAdapter?.channel = this.channelId
        updateAdapterData(item)
        // The footer helper is given the new item after the adapter data is updated.
        pullCompat.currentItem = item
    }

    override fun setItemActionHandler(listContext: ListItemHost?) {
        super.setItemActionHandler(listContext)
        this.listContext = listContext
        videoPresenter?.listContext = listContext
    }

    override fun getItemView(): View {
        return rootView
    }

    override fun canClickRootView(): Boolean {
        return false
    }

    /**
     * 更新列表数据
     */
    open fun updateAdapterData(item: Item?) {
        itemAdapter?.let { adapter ->
            val itemList = item?.moduleItemList?.toList()
            // With 5 children, lastIndex is 4, lastItem is child 4 and the adapter shows children
            // 0 to 3.
            lastIndex = CollectionUtils.sizeOrZero(itemList) - 1
            lastItem = CollectionUtils.removeLast(itemList)
            adapter.setData(itemList)
        }
        itemAdapter?.notifyDataSetChanged()
    }

    /**
     * 离开列表停止播放
     */
    override fun onListHide(listView: RecyclerView?, itemLayout: String?) {
        super.onListHide(listView, itemLayout)
        // Leaving the list stops any playing video.
        videoPresenter?.stopPlayVideo()
    }

    /**
     * 列表销毁，停止加载
     */
    override fun onListDestroy(listView: RecyclerView?, itemLayout: String?) {
        super.onListDestroy(listView, itemLayout)
        // Destroying the list stops the current provider's loading.
        stopLoading()
    }

    /**
     * 脱离窗口停止播放
     */
    override fun onDetachedFromWindow(viewHolder: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(viewHolder)
        // Detaching from the window also stops playback.
        videoPresenter?.stopPlayVideo()
    }

    fun stopLoading() {
        dataProvider?.stopLoading()
    }

}
