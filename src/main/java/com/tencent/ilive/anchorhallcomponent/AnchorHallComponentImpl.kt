/*
 * Shows an anchor hall as a paged pull-to-refresh list of publish items. The presenter registered
 * in onCreate pushes pages through showAnchorHallInfo and live changes through the onPublish
 * callbacks, which edit the adapter in place. Pages are filtered against addedIds, with top_list
 * items put first, and single inserts land before the first non-pinned item with an older
 * pub_time. The footer click and the retry button both run the action given to setExitAction, and
 * the scroll listener fills the score view from the first visible item. setPresenter must be
 * called before onCreate, or registration never happens.
 */
package com.tencent.ilive.anchorhallcomponent

import android.view.View
import android.view.ViewStub
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.ilive.anchorhallcomponent_interface.AnchorHallCallback
import com.tencent.ilive.anchorhallcomponent_interface.AnchorPublishCallback
import com.tencent.ilive.base.model.isIncomplete
import com.tencent.ilive.base.model.LiveAnchorHallInfo
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.SingleAnchorPublishInfo
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.news.common.view.MarqueeLayout
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.jvm.Volatile

class AnchorHallComponentImpl : UIBaseComponent(), AnchorHallCallback, AnchorPublishCallback, AbsPullRefreshRecyclerView.OnClickFootViewListener {

    private lateinit var rootView: View

    /**
     * Registered with this component in onCreate and unregistered in onExitRoom.
     */
    private var presenter: PublishDispatcher? = null

    private var recyclerLayout: BaseRecyclerFrameLayout? = null

    private var adapter: AnchorHallAdapter? = null

    private var scoreView: AnchorHallScoreView? = null

    private var scoreContainer: View? = null

    /**
     * Becomes true once a page or an empty state is shown. Until then, footer clicks are consumed
     * but start no loading. It is volatile, so a write from another thread is seen by the click
     * handler.
     */
    @Volatile
    private var loaded: Boolean = false

    /**
     * Holds the action stored by setExitAction, which both the retry button and the footer click
     * run.
     */
    private var loadMoreAction: (() -> Unit)? = null

    // 分页时，曝光的数据去重集合
    private val addedIds = HashSet<Int>()

    /**
     * Receives each publish change with a status: 3 on start, 1 on stop, 2 on update.
     */
    private var publishSelectedListener: ((SingleAnchorPublishInfo, Int) -> Unit)? = null

    private val scrollListener: ScrollListener = ScrollListener()

    /**
     * Footer text passed to the layout whenever a page loads or comes back empty.
     */
    private var allShownText = "已显示全部内容"

    /**
     * Only a ViewStub argument is inflated. Any other view leaves rootView uninitialized and
     * nothing registered.
     */
    override fun onCreate(p0: View?) {
        super.onCreate(p0)
        val viewStub = p0 as? ViewStub
        viewStub?.run {
            layoutResource = AnchorHallIdsO.hallIdD
            val rootViewInner = viewStub.inflate()
            if (rootViewInner != null) {
                this@AnchorHallComponentImpl.rootView = rootViewInner
                scoreContainer = rootViewInner.findViewById(ResIds.scoreContainer)
                initRecyclerView(rootViewInner)
                // Registration happens only here, so a presenter set after onCreate is never
                // registered.
                presenter?.register(this@AnchorHallComponentImpl)
            }
        }
    }

    override fun onExitRoom() {
        presenter?.unregister()
        recyclerLayout?.pullRefreshRecyclerView?.removeOnScrollPositionListener(scrollListener)
    }

    override fun showAnchorHallInfo(data: LiveAnchorHallInfo, hasMore: Boolean, isFirstPage: Boolean) {
        val pubList = data.list
        val pubList2: ArrayList<SingleAnchorPublishInfo>?
        if (pubList != null) {
            // 去重处理
            val newList = ArrayList<SingleAnchorPublishInfo>()
            pubList.forEach {
                // Keeps items for which isIncomplete returns true against addedIds and drops
                // pinned ones (is_top == 1), which are supplied by top_list instead.
                if (isIncomplete(it, addedIds) && !(it != null && it.is_top == 1)) {
                    newList.add(it)
                }
            }
            pubList2 = newList
        } else {
            pubList2 = null
        }
        val topList = data.top_list
        // Top items go to index 0 only when the filtered list exists, so a null data.list drops
        // top_list as well.
        if (topList?.isNotEmpty() == true && pubList2 != null) {
            CollectionUtils.insertAllAt(pubList2, topList, 0, true)
        }
        // 主播档期上报数据为空，按照直播间数据为空的逻辑处理
        if (pubList2.isNullOrEmpty()) {
            showEmptyState(isFirstPage, hasMore)
        } else {
            // Ids are recorded only after filtering, so a later page repeating an id is checked
            // against this set.
            pubList2.forEach { addedIds.add(it.id) }
            adapter?.addData(pubList2)
            recyclerLayout?.onDataLoadOk(isFirstPage, hasMore, allShownText)
        }

        // On the last page, the final adapter item is flagged is_first_msg and redrawn.
        if (!hasMore) {
            adapter?.run {
                getItem(dataCount - 1)?.apply {
                    this.is_first_msg = true
                }
                notifyItemChanged(dataCount - 1)
            }
        }
        loaded = true
    }

    /**
     * Removes the item by id. The listener then gets status 3, which shows the empty state if no
     * items are left.
     */
    override fun onPublishStarted(info: SingleAnchorPublishInfo) {
        adapter?.run {
            val pos = findPositionById(info.id)
            removeItem(pos)
        }
        notifyItemListener(info, 3)
    }

    override fun onPublishStopped(info: SingleAnchorPublishInfo) {
        // The item is reinserted only if isIncomplete passes against addedIds. The listener is
        // notified with status 1 either way.
        if (isIncomplete(info, addedIds)) {
            adapter?.addItem(info, findInsertIndex(info))
        }
        notifyItemListener(info, 1)
    }

    /**
     * An update is a removal followed by a reinsert. Pinned items go to index 0 and others to the
     * position from findInsertIndex, so a changed pub_time moves the item.
     */
    override fun onPublishUpdated(info: SingleAnchorPublishInfo) {
        adapter?.run {
            val pos = findPositionById(info.id)
            removeItem(pos)
        }
        val isTop = info.is_top == 1
        if (isTop) {
            adapter?.addItem(info, 0)
        } else if (adapter != null) {
            val index = findInsertIndex(info)
            adapter?.addItem(info, index)
        }
        notifyItemListener(info, 2)
    }

    override fun setAnchorHallVisible(hasContent: Boolean, isNotEmptyContent: Boolean) {
        showEmptyState(isNotEmptyContent, hasContent)
        loaded = true
    }

    override fun refreshAnchorHall() {
        // Scrolls back to the first row without reloading any data.
        recyclerLayout?.pullRefreshRecyclerView?.setSelectionFromTop(0, 0)
    }

    override fun onNewsRoomInfoUpdated(data: NewsRoomInfoData) {
    }

    override fun setExitAction(action: () -> Unit) {
        loadMoreAction = action
    }

    override fun setOnPublishSelectedListener(action: (SingleAnchorPublishInfo, Int) -> Unit) {
        publishSelectedListener = action
    }

    /**
     * Returns the index of the first non-pinned item whose pub_time is older than info's, or else
     * dataCount. Example: with pub_times [pinned, 50, 30, 10], info 40 gives index 2 and info 5
     * gives 4. Without an adapter it returns 0.
     */
    private fun findInsertIndex(info: SingleAnchorPublishInfo): Int {
        for ((index, obj) in (adapter?.iterator() ?: return 0).withIndex()) {
            val publish = obj as SingleAnchorPublishInfo
            if (publish.is_top != 1) {
                if (publish.pub_time < info.pub_time) {
                    return index
                }
            }
        }
        return adapter?.dataCount ?: 0
    }

    private fun initRecyclerView(p0: View) {
        recyclerLayout = p0.findViewById(ResIds.recyclerFrame)
        // Setup stops here if the frame holds no PullRefreshRecyclerView, which leaves the adapter
        // and all listeners unset.
        val recyclerView = recyclerLayout?.pullRefreshRecyclerView as? PullRefreshRecyclerView
        if (recyclerView == null) {
            return
        }
        (recyclerLayout as? PullRefreshRecyclerFrameLayout)?.run {
            setEmptyBgColorId(AttrRes2.attrGroup4Sub16)
        }
        recyclerLayout?.setDefaultEmptyImageId(0)

        (recyclerLayout as? PullRefreshRecyclerFrameLayout)?.run {
            // Retry runs the same action as the footer, wrapped in the click-report calls.
            setRetryButtonClickedListener { view ->
                EventCollector.getInstance().onViewClickedBefore(view)
                loadMoreAction?.invoke()
                EventCollector.getInstance().onViewClicked(view)
            }
        }
        recyclerView.setDefaultBgRes(AttrRes2.attrGroup4Sub16)
        recyclerView.setFooteStyle(1)

        recyclerView.isVerticalScrollBarEnabled = false
        scoreView = p0.findViewById(AnchorHallIdsN.hallResId)
        recyclerView.setOnClickFootViewListener(this)
        // Every row gets the same view type, ANCHOR_HALL_ITEM.
        adapter = AnchorHallAdapter(
            object : GenericMarker<SingleAnchorPublishInfo?>() {
                override fun getViewType(index: Int, data: SingleAnchorPublishInfo?): Int {
                    return AnchorHallAdapter.ANCHOR_HALL_ITEM
                }
            }
        )
        recyclerView.setLayoutManager(LinearLayoutManager(p0.getContext()))
        recyclerView.setAdapter(adapter)

        // Removed again in onExitRoom.
        recyclerView.setOnScrollPositionListener(scrollListener)
    }

    // 设置presenter
    fun setPresenter(presenter: PublishDispatcher?) {
        this.presenter = presenter
    }

    /**
     * Passes the adapter so the layout can check its contents, and allShownText as the footer
     * text.
     */
    private fun showEmptyState(isFirstPage: Boolean, isNotEmptyContent: Boolean) {
        recyclerLayout?.apply {
            onDataLoadEmpty(
                isFirstPage, isNotEmptyContent, adapter, "", "", AnchorHallIdsP.hallIdE, allShownText,
                null
            )
        }
    }

    /**
     * The listener is called first, and then the layout reacts. For statuses 0 and 1 with exactly
     * one item left, the layout is marked loaded with no more pages and the info is flagged
     * is_first_msg. For status 3 with an empty adapter, the empty state is shown. Status 2 changes
     * nothing here.
     */
    private fun notifyItemListener(info: SingleAnchorPublishInfo, status: Int) {
        publishSelectedListener?.invoke(info, status)
        when (status) {
            0, 1 -> {
                if (adapter?.dataCount == 1) {
                    recyclerLayout?.onDataLoadOk(true, false, allShownText)
                    info.is_first_msg = true
                }
            }
            3 -> {
                if (adapter?.isEmpty == true) {
                    showEmptyState(true, false)
                }
            }
        }
    }

    /**
     * Returns true whenever an action is set, consuming the click even before loaded turns true.
     * Returns false when no action is set.
     */
    override fun onClickFootView(p0: Int): Boolean {
        val loadMoreAction = loadMoreAction
        if (loadMoreAction != null) {
            if (loaded) {
                loadMoreAction.invoke()
            }
            return true
        }
        return false
    }

    // 滑动监听
    inner class ScrollListener : MarqueeLayout.ScrollChangeListener, AbsPullRefreshRecyclerView.OnScrollPositionListener {

        override fun onScrollStateChanged(p0: RecyclerViewEx?, p1: Int) {
        }

        override fun onScroll(
            absListView: RecyclerViewEx?,
            firstVisibleItem: Int,
            visibleItemCount: Int,
            totalItemCount: Int
        ) {

            // Reads the item at the first visible position. Items with a blank section leave the
            // score view unchanged.
            val publishInfo = adapter?.getItem(firstVisibleItem)
            if (publishInfo != null) {
                if (publishInfo.section.isNullOrBlank()) {
                    return
                }
                scoreView?.setData(publishInfo)
                // The container is only ever shown here and is never hidden.
                scoreContainer?.visibility = View.VISIBLE
            }
        }

        override fun onNextViewShow(p0: Int, p1: View?) {
        }
    }
}
