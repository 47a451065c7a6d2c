/*
 * Builds a tag selection page: it inflates the layout, reads a channel and insert tag ids from the
 * bundle, requests tag data and shows it as a list of categories with a channel bar on top and a
 * strip of selected tags. Control runs onCreateView, then readArguments, inflation, initViews and
 * fetchData; when data arrives, showItems runs collectValidTags, the top view setup,
 * initChannelBar and resetHighlight in that order. The page registers itself in the service hub as
 * Tag724SelectTopProvider, so other components change the shared selectedItems list through
 * setSelectedTop and onTopItemChanged and read it through getTopTags. Channel bar clicks and list
 * scrolling are kept in step through the channelScrolling flag. onDestroy publishes a
 * Tag724SelectStub event only if a selection changed.
 */
package com.tencent.news.biz.tagselect.page

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.animator.AnimatorInterpolators
import com.tencent.news.autoreport.PageReport
import com.tencent.news.biz.tagselect.backbar.Tag724SelectBackBar
import com.tencent.news.biz.tagselect.channelbar.SubNavChannel
import com.tencent.news.biz.tagselect.controller.Tag724SelectDataFetcher
import com.tencent.news.biz.tagselect.controller.TagSelectCallback
import com.tencent.news.biz.tagselect.top.Tag724SelectTopView
import com.tencent.news.biz.tagselect.top.Tag724SelectTopView.TopItemData
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.biz_724.api.service.ChannelTagService
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.isTrue
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.is724Interest
import com.tencent.news.pullrefreshrecyclerview.layout.LinearSmoothScrollerEx
import com.tencent.news.pullrefreshrecyclerview.layout.smoothScroll
import com.tencent.news.qndetail.scroll.ComponentContainer
import com.tencent.news.qndetail.scroll.ScrollConsumerList
import com.tencent.news.qndetail.scroll.ScrollListener
import com.tencent.news.qndetail.scroll.createBubblingDispatcher
import com.tencent.news.qndetail.scroll.createForwardDispatcher
import com.tencent.news.qndetail.scroll.impl.HangingHeaderPageScrollConsumer
import com.tencent.news.qndetail.scroll.impl.RecyclerViewScrollConsumer
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.rx.RxBus
import com.tencent.news.tag.cache.TagFocusCache
import com.tencent.news.ui.page.component.onDestroy
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.view.ViewUtils

/**
 * Holds all page state itself; its lateinit views exist only after onCreateView, so no callback
 * that touches them may run before that.
 */
class Tag724SelectPage(private val context: Context) : Tag724SelectTopProvider {

    private lateinit var rootView: View
    private lateinit var topContainer: ViewGroup

    private lateinit var channelBar: ChannelBar
    private lateinit var listView: PullRefreshRecyclerView
    private lateinit var pullRefreshFrameLayout: PullRefreshRecyclerFrameLayout
    private lateinit var componentContainer: ComponentContainer

    private lateinit var selectedView: Tag724SelectTopView
    private lateinit var debugInfoTv: TextView
    /**
     * Default value, replaced in readArguments; pageContext reads it through a lambda, so it sees
     * the replaced value.
     */
    private var channel = "news_news_top"

    /**
     * Sent with the data request and shown in the debug text view in debug builds.
     */
    private var insertTagIds = ""

    private val serviceHub = Tag724SelectHost()
    /**
     * The lambda reads channel each time it is called rather than capturing its value at
     * construction, which happens before readArguments runs.
     */
    private val pageContext = PageContext(serviceHub, context) { channel }
    private val adapter = Tag724SelectAdapter(pageContext)
    private val items = mutableListOf<Item>()

    /**
     * Set by either selection callback and read once in onDestroy.
     */
    private var selectionChanged = false
    /**
     * collectValidTags appends in list order, onTopItemChanged inserts at the front; getTopTags
     * hands out this same list, not a copy.
     */
    private val selectedItems = mutableListOf<TopItemData>()
    /**
     * True from a channel bar click until the list scroll goes idle, so that the list's own scroll
     * events don't move the channel bar while the click scroll runs.
     */
    private var channelScrolling = false

    /**
     * Filled by initChannelBar and never cleared here.
     */
    private val channelItems = mutableListOf<ChannelItem>()

    init {
        // Registration happens in construction, before any view exists; a call to setSelectedTop
        // before onCreateView would reach an uninitialized selectedView.
        pageContext.serviceHub.registerService(Tag724SelectTopProvider::class.java, this)
    }

    override fun setSelectedTop(topItemData: TopItemData?) {
        // A null argument leaves the selection and the change flag untouched.
        topItemData ?: return
        selectionChanged = true
        removeSelectedItem(topItemData.item)
        selectedView.refresh()
        // Rebinds only the category row the removed tag sits in.
        adapter.notifyItemChanged(topItemData.index)
    }

    private val dataFetcherLazy = lazy {
        Tag724SelectDataFetcher()
    }

    /**
     * The fetcher is created on the first fetchData call.
     */
    private val dataFetcher by dataFetcherLazy

    private fun fetchData() {
        pullRefreshFrameLayout.setLoadingShowCircleOnly(true)
        // Shows state 3 before the request; each callback then sets its own state, and only
        // onDataLoaded fills the list.
        pullRefreshFrameLayout.showState(3)
        dataFetcher.request(insertTagIds, object : TagSelectCallback {
            override fun onError() {
                pullRefreshFrameLayout.showState(2)
            }

            override fun onComplete() {
                pullRefreshFrameLayout.showState(1)
            }

            override fun onDataLoaded(list: List<Item>) {
                pullRefreshFrameLayout.showState(0)
                showItems(list)
            }
        })
    }

    override fun getTopTags(): List<TopItemData> {
        // Returns the live backing list, so callers see later additions and removals.
        return selectedItems
    }

    /**
     * Rebuilds the selection from every tag of every category: a tag that is an interest tag is
     * added with its category index and its index in that category, any other is removed, and tags
     * whose id is in the subscribed panel are counted in validList.
     */
    private fun collectValidTags() {
        // A missing service or panel gives an empty list, which also skips the warning below.
        val subscribeTagIds =
            Services.get(ChannelTagService::class.java)?.getTagPanel()?.getTagIdsFor(null)
                ?: emptyList<String>()
        val validList = mutableListOf<String>()
        items.forEachIndexed { itemIndex, item ->
            item.moduleItemList.forEachIndexed { indexInCategory, item ->
                if (isInterestTag(item)) {
                    addSelectedItem(itemIndex, indexInCategory, item)
                } else {
                    removeSelectedItem(item)
                }
                if ((ItemClassifier.getTagInfoId(item) in subscribeTagIds).isTrue()) {
                    validList.add(ItemClassifier.getTagInfoId(item))
                }
            }
        }
        // Only sizes are compared: with panel ids a, b, c and only a, b found, validList has two
        // entries, the warning is logged, and a debug build also logs "c,".
        if (subscribeTagIds.isNotEmpty() && subscribeTagIds.size != validList.size) {
            LogFacade.warnMessage(
                TAG,
                "本地缓存的已订阅tag[${subscribeTagIds.joinToString(",")}]" +
                        "中，有部分未在本次请求的全集中，validList=${validList.joinToString(",")}"
            )
            if (AppUtil.isDebugMode()) {
                val sm = StringBuilder("已被过滤的tag有:")
                subscribeTagIds.forEach {
                    if (it !in validList) sm.append("$it,")
                }
                LogFacade.error(TAG, sm.toString())
            }
        }
    }

    override fun onTopItemChanged(position: Int, indexInCategory: Int, item: Item?) {
        // The flag and refreshes happen even when addSelectedItem rejects the data for a negative
        // index or null item.
        selectionChanged = true
        addSelectedItem(position, indexInCategory, item, true)
        selectedView.refresh()
        adapter.notifyItemChanged(position)
    }

    /**
     * Consumers are added to the registry before the dispatcher is built from it below.
     */
    private fun initScrollDispatcher() {
        componentContainer.scrollRegistry
            .add(HangingHeaderPageScrollConsumer(topContainer, channelBar, listView))
            .add(RecyclerViewScrollConsumer(listView))
            .add(object : ScrollListener {
                override fun onScrolled(parent: ViewGroup, dxy: IntArray) {
                }

                override fun onScrollStateChanged(parent: ViewGroup, newState: Int) {
                    super.onScrollStateChanged(parent, newState)
                    // On scroll state 0 the page is traversed for report.
                    if (newState == 0) {
                        PageReport.traversePage(listView)
                    }
                }
            })

        // A bubbling dispatcher over the registry, wrapped in a forward dispatcher, becomes the
        // container's dispatcher.
        componentContainer.scrollDispatcher = ScrollConsumerList().apply {
            add(componentContainer.scrollRegistry.createBubblingDispatcher())
        }.createForwardDispatcher()
    }

    /**
     * A tag counts only if its id is subscribed in TagFocusCache and its tag info is also flagged
     * as 724 interest.
     */
    private fun isInterestTag(item: Item) =
        TagFocusCache.getInstance().isSubscribedId(ItemClassifier.getTagInfoId(item))
            && item.getTagInfoItem().is724Interest()

    private fun initViews() {
        // Views must be looked up before initScrollDispatcher and bindChannelBar, which use these
        // lateinit fields.
        applyStatusBarPadding(rootView)
        channelBar = rootView.findViewById(ResIds.channel_bar)
        topContainer = rootView.findViewById(Biz724IdRes.top_container)
        rootView.findViewById<Tag724SelectBackBar>(ResIds.back_bar)

        selectedView = rootView.findViewById(Biz724IdRes.selected_view)
        pullRefreshFrameLayout = rootView.findViewById(ResIds.pull_refresh_layout)
        listView = rootView.findViewById(ResIds.pull_refresh_recycler_view)
        componentContainer = rootView.findViewById(Biz724IdRes.component_container)
        debugInfoTv = rootView.findViewById(ResIds.debug_info)

        listView.adapter = adapter

        initScrollDispatcher()
        bindChannelBar()
        // The top area stays hidden until showItems makes it visible.
        if (topContainer.visibility != View.INVISIBLE) topContainer.visibility = View.INVISIBLE
    }

    fun onCreateView(parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // Arguments are read before fetchData, which sends insertTagIds, and views are bound
        // before it, since its callbacks use pullRefreshFrameLayout.
        readArguments(savedInstanceState)
        rootView = inflateView(layoutRes, context, parent, false)
        initViews()
        fetchData()
        return rootView
    }

    fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        reportInterestManage()
    }

    fun onDestroy() {
        if (selectionChanged) {
            RxBus.getDefault().publish(Tag724SelectStub())
        }
        // Assumes onCreateView ran, as componentContainer is lateinit.
        componentContainer.onDestroy()
    }

    /**
     * Channel bar positions equal adapter positions because initChannelBar builds one channel per
     * item in the same order; without a LinearLayoutManager nothing scrolls.
     */
    private fun smoothScrollTo(position: Int) {
        val linearSmoothScroller = TagSmoothScroller(context).apply {
            targetPosition = position
            // Scroll duration is 400.
            setDuration(400)
        }
        layoutManager?.smoothScroll(linearSmoothScroller)
    }

    private fun resetHighlight() {
        // setItems may return null, in which case no refresh runs.
        adapter.setItems(items)?.refreshFrom(-1)
    }

    /**
     * Matches by reference, not equality; the explicit iterator lets it remove during the loop,
     * and the select flag is cleared even if nothing matched.
     */
    private fun removeSelectedItem(item: Item) {
        selectedItems.iterator().run {
            while (hasNext()) {
                if (next().item === item) remove()
            }
        }
        item.putExtraData("tag724_tag_is_select", 0)
    }

    private fun applyStatusBarPadding(rootView: View) {
        ImmersiveHelper.applyPaddingOnce(
            findChildView(
                ResIds.status_bar_holder,
                rootView
            ), context, 0
        )
    }

    private fun addSelectedItem(
        index: Int,
        indexInCategory: Int,
        item: Item?,
        addFront: Boolean = false
    ) {
        // Negative indices or a null item add nothing and leave the flag unset.
        if (index < 0 || indexInCategory < 0) return
        item ?: return
        val first = TopItemData(index, indexInCategory, item)
        if (addFront) {
            selectedItems.add(0, first)
        } else {
            selectedItems.add(first)
        }
        item.putExtraData("tag724_tag_is_select", 1)
    }

    /**
     * The context parameter is not kept as a property.
     */
    class PageContext(
        val serviceHub: Tag724SelectHost,
        context: Context,
        val channelProvider: () -> String
    )

    private val layoutRes: Int
        get() = Cell724Ids.tag724_select_page

    private fun showItems(itemList: List<Item>) {
        ViewUtils.setText(debugInfoTv, if (AppUtil.isDebugMode()) "insert: $insertTagIds" else "")
        if (topContainer.visibility != View.VISIBLE) topContainer.visibility = View.VISIBLE
        // Items are appended, not replaced.
        items.addAll(itemList)

        // Selection must be collected before the top view is set up so it starts with the selected
        // tags.
        collectValidTags()
        selectedView.initAndRefresh(pageContext)

        initChannelBar()
        resetHighlight()
    }

    private val layoutManager: LinearLayoutManager?
        get() = listView.layoutManager as? LinearLayoutManager

    private fun readArguments(savedInstance: Bundle?) {
        // Reads from the saved state bundle, falling back to defaults when the bundle or key is
        // absent.
        channel =
            savedInstance?.getString("com.tencent_news_detail_chlid") ?: "news_news_top"
        insertTagIds = savedInstance?.getString("insert_tag_ids") ?: ""
    }

    /**
     * Example: clicking channel 5 while at 0 sets the flag, so as the list passes rows 1 to 4 the
     * bar is not moved; idle state clears the flag and later scrolls update the bar again.
     */
    private fun bindChannelBar() {
        channelBar.setOnChannelBarClickListener { position ->
            channelScrolling = true
            smoothScrollTo(position)
        }
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Starts at -1 so the first real position always counts as a change.
            private var lastFirstVisible = -1

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 0 is RecyclerView's idle state.
                if (newState == 0 && channelScrolling) channelScrolling = false
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisible = layoutManager?.findFirstVisibleItemPosition()
                if (firstVisible == null || firstVisible == lastFirstVisible) {
                    return
                }
                lastFirstVisible = firstVisible
                // The position is still recorded during a click scroll, so the bar updates only on
                // the next change after it.
                if (channelScrolling) return
                channelBar.setActive(firstVisible)
            }
        })
    }

    private fun initChannelBar() {
        // Each channel takes the item title both as label and in its id string.
        items.forEach { item ->
            channelItems.add(
                SubNavChannel(item.title, "tag724_select_${item.title}")
            )
        }
        channelBar.initData(channelItems)
        channelBar.setActive(0)
    }

    private fun reportInterestManage() {
        PageReport.PageReportBuilder()
            .setPage(rootView, "pg_interest_manage")
            .channelId(channel)
            .reportNow()
    }

    /**
     * The interpolator is set after super.onTargetFound, so it replaces whatever the parent put on
     * the action.
     */
    internal class TagSmoothScroller(context: Context) : LinearSmoothScrollerEx(context) {
        override fun onTargetFound(
            targetView: View,
            state: RecyclerView.State,
            action: RecyclerView.SmoothScroller.Action
        ) {
            super.onTargetFound(targetView, state, action)
            action.interpolator = AnimatorInterpolators.defaultInterpolator()
        }
    }

    companion object {
        private const val TAG = "Tag724SelectPage"
    }
}
