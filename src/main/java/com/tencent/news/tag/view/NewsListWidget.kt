/*
 * A vertical RecyclerView that shows a card's list of news items inside a page and passes page
 * events on to the rows on screen. The page injects its context, which supplies the list logic and
 * loaded state, and its channel model, which supplies the channel key and id; both should arrive
 * before setData, because setData builds the row operator handler from them. Clicks go to a stream
 * opener, a channel jump or router navigation, in that order. Scroll percent, key presses and
 * data-ready refreshes fan out over attached children only, and the companion forwards video play
 * requests to the page's play logic found through the context.
 */
package com.tencent.news.tag.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.framework.list.view.getListItemFromHolder
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.lifecycle.ListAttachListener
import com.tencent.news.list.framework.logic.ListDividerDecoration
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IModuleArticles
import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.page.framework.PageInjectable
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.qndetail.scroll.impl.ScrollPercentListener
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.business.data.IStreamItem
import com.tencent.news.tad.business.utils.StreamItemOpener
import com.tencent.news.ui.listitem.ChannelListView
import com.tencent.news.ui.listitem.HotListModuleUtils
import com.tencent.news.ui.listitem.ItemCallback
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.OperatorHandlerProvider
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder
import com.tencent.news.ui.view.jumpchannel.JumpChannelHelper
import com.tencent.news.video.playlogic.PlayLogicHost
import com.tencent.news.video.playlogic.PlayLogicPlayer

/**
 * 列表小部件
 */
class NewsListWidget : RecyclerViewEx, PageInjectable, PageDataListener, PageKeyListener, ScrollPercentListener {

    /**
     * Lets the owner configure each row holder as the adapter creates it.
     */
    interface DataHolderHandler {
        fun onItemCreated(holder: ListItemHolder)
    }

    /**
     * Holders created before this is set are not replayed, so assign it before setData.
     */
    var dataHolderHandler: DataHolderHandler? = null

    /**
     * Read when setData builds the operator handler, so a change only reaches handlers built by
     * later setData calls.
     */
    var dislikeAction: ((Item) -> Unit)? = null
    /**
     * Both stay null until page injection; until then the channel key is an empty string and
     * isPageShowing is true.
     */
    private var pageContext: PageContext2? = null
    private var pageModel: IChannelModel? = null

    /**
     * Assigned in the three-argument constructor, which every constructor chains to.
     */
    private lateinit var listAdapter:NewsListView

    /**
     * Returns null when the provider is missing or returns something other than a ChannelListView,
     * and setData installs that null handler. The enable condition is a lambda, so isPageShowing
     * is read when the handler checks it, not when it is built.
     */
    private fun createOperatorHandler(): ListItemHost? {
        Services.instance()
        val provider = Services.get(OperatorHandlerProvider::class.java)
        // 只有频道列表类型的处理器才会被使用
        return (provider?.getOperatorHandler(mContext, channelKey, dislikeAction) as? ChannelListView)
            ?.also { handler ->
                handler.setVideoPlayLogic(videoLogic)
                    .setListConfig(NewsListVideoListener(this))
                    .setEnableCondition { isPageShowing }
                    .setPullRefreshView(null)
                    .setChannelTitle(channelKey)
                    .setChannelModel(channelModel)
            }
    }

    private val channelKey: String
        get() = pageModel?.channelKey ?: ""

    private val channelModel: IChannelModel?
        get() = pageModel

    /**
     * Looked up again on every read, from the context through the video page logic; null when any
     * step is missing or the play logic is not a PlayLogicHost.
     */
    private val videoLogic: PlayLogicHost?
        get() = (VideoPlayerContainerFinder.getVideoPlayerContainer(context)
            ?.getVideoPageLogic()
            ?.getPlayLogic() as? PlayLogicHost)

    /**
     * Follows pageContext.isDataLoaded() once a context is injected.
     */
    private val isPageShowing: Boolean
        get() = pageContext?.isDataLoaded() ?: true

    /**
     * Both shorter constructors chain to the three-argument one, so listAdapter is set for every
     * construction path.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        listAdapter = object : NewsListView() {
            // Every holder built for a row passes through here, so dataHolderHandler sees each
            // created holder, including those made through createDisplayItem.
            override fun createItemFromCache(position: Int, item: Item?): ListItemHolder {
                return super.createItemFromCache(position, item).also {
                    dataHolderHandler?.onItemCreated(it)
                }
            }
            // Module rows share the item path, so they get the same holder creation and
            // notification; the cast requires data to be an Item.
            override fun createDisplayItem(position: Int, data: IModuleArticles): ListItemHolder {
                return createItemFromCache(position, data as Item)
            }
        }

        // The list itself never takes focus; key events reach rows through pageOnKeyDown and
        // pageOnKeyUp instead.
        setFocusable(false)
        setFocusableInTouchMode(false)
        setOverScrollMode(OVER_SCROLL_NEVER)
        setLayoutManager(LinearLayoutManager(context))
        // Dividers are drawn only between rows, not above the first or below the last.
        addItemDecoration(ListDividerDecoration(context).apply {
            setTopEnabled(false)
            setBottomEnabled(false)
        })
        setAdapter(listAdapter)

        listAdapter.setItemClickAction { view, holder ->
            onListItemClick(holder as ListItemHolder)
        }
    }

    /**
     * Holders that are not NewsListItem are ignored. A stream item is handed to the opener and
     * nothing else runs; otherwise a successful channel jump ends handling. Only the router
     * fallback marks the item as clicked for the hot list.
     */
    private fun onListItemClick(holder: ListItemHolder) {
        if (holder is NewsListItem) {
            val item = holder.getItem()
            val streamItem = item
            if (streamItem is IStreamItem) {
                if (!StreamItemOpener::class.java.isInterface) {
                    throw IllegalArgumentException("receiver must be interface")
                }
                // Looked up by the named default implementation; if none is found nothing opens,
                // but the click is still consumed.
                val opener = Services.get(StreamItemOpener::class.java, "_default_impl_", null)
                opener?.openStreamItem(context, streamItem)
                return
            }

            if (JumpChannelHelper.jumpToChannelIfEnabled(context, holder.title, item)) {
                return
            }
            (RouterFacade.requestForItemChannelType(context, item, holder.title, holder.position)).navigate()
            HotListModuleUtils.markBodyClickItemClicked(item)
        }
    }

    /**
     * Only attached children are refreshed, through an ItemCallback stored as the view tag; rows
     * created later bind fresh data themselves.
     */
    override fun onAllDataReady(data: Any?, extra: Any?) {
        var i = 0
        val size = childCount
        while (i < size) {
            getChildAt(i).tag
                ?.let { it as? ItemCallback }
                ?.refresh()
            i++
        }
    }

    override fun onInjectPageContext(pageContext: PageContext2) {
        this.pageContext = pageContext
        // The adapter takes its list logic from the page's list fragment.
        listAdapter.setListLogic(pageContext.getListFragment())
    }

    override fun onInjectPageModel(pageModel: IChannelModel) {
        this.pageModel = pageModel
    }

    /**
     * This and the other data callbacks below only run PageDataListener's default bodies.
     */
    override fun onMainListDataUpdate(success: Boolean, data: Any?) {
        super<PageDataListener>.onMainListDataUpdate(success, data)
    }

    override fun onPageDataUpdate(success: Boolean, data: Any?) {
        super<PageDataListener>.onPageDataUpdate(success, data)
    }

    /**
     * The channel id falls back to an empty string without a page model. A holder that listens
     * itself is called directly; otherwise the list item behind it is tried.
     */
    override fun onScrollPercentChange(percent: Int, direction: Float) {
        /**
         * page 需要接受
         */
        val channelId = this.pageModel?.newsChannel ?: ""
        ListAttachListener.onListScrolled(this, channelId, 0, percent)
        for (i in 0 until getChildCount()) {
            val child: View = getChildAt(i)
            val holder: RecyclerView.ViewHolder? = getChildViewHolder(child)
            if (holder == null) {
                continue
            }
            if (holder is ScrollPercentListener) {
                holder.onScrollPercentChange(percent, direction)
            } else {
                getListItemFromHolder(holder)?.let {
                    if(it is ScrollPercentListener){
                        it.onScrollPercentChange(percent, direction)
                    }
                }
            }

        }
    }

    override fun onStartFetchMainListData(pageIndex: Int) {
        super<PageDataListener>.onStartFetchMainListData(pageIndex)
    }

    override fun onStartFetchPageData() {
        super<PageDataListener>.onStartFetchPageData()
    }

    override fun onStructPageDataUpdate(success: Boolean, data: Any?) {
        super<PageDataListener>.onStructPageDataUpdate(success, data)
    }

    override fun onSubListDataUpdate(success: Boolean, hasMore: Boolean, newsList: List<Item>, data: Any?, subChannelIndex: Int) {
        super<PageDataListener>.onSubListDataUpdate(success, hasMore, newsList, data, subChannelIndex)
    }

    override fun onTabDataReady(
        list: List<IChannelModel>,
        defTabId: String,
        success: Boolean
    ) {
        super<PageDataListener>.onTabDataReady(list, defTabId, success)
    }

    /**
     * The first attached child, in child order, whose holder or list item is a PageKeyListener
     * decides the result, even when it returns false. For example, if child 1 listens and returns
     * false, child 2 is never asked. The method returns false when no child listens.
     */
    override fun pageOnKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var i = 0
        val size = childCount
        while (i < size) {
            val child: View = getChildAt(i)
            val holder: RecyclerView.ViewHolder? = getChildViewHolder(child)
            if (holder == null) {
                i++
                continue
            }
            if (holder is PageKeyListener) {
                return holder.pageOnKeyDown(keyCode, event)
            } else {
                getListItemFromHolder(holder)?.let {
                    if(it is PageKeyListener){
                        return it.pageOnKeyDown(keyCode, event)
                    }
                }
            }
            i++
        }
        return false
    }

    /**
     * Uses the same first-listener rule as pageOnKeyDown.
     */
    override fun pageOnKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        var i = 0
        val size = childCount
        while (i < size) {
            val child: View = getChildAt(i)
            val holder: RecyclerView.ViewHolder? = getChildViewHolder(child)
            if (holder == null) {
                i++
                continue
            }

            if (holder is PageKeyListener) {
                return holder.pageOnKeyUp(keyCode, event)
            } else {
                getListItemFromHolder(holder)?.let {
                    if(it is PageKeyListener){
                        return it.pageOnKeyUp(keyCode, event)
                    }
                }
            }
            i++
        }

        return false
    }

    /**
     * A null or empty list hides the widget and leaves the adapter untouched. Otherwise each call
     * marks the items as inside a card list, builds a new operator handler from the current page
     * model, sets the channel and reloads the rows.
     */
    fun setData(channelId: String, newsList: List<Item>?) {
        if (newsList == null || newsList.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            ListContextInfoBinder.setInsideCardListForAll(true, newsList)
            listAdapter.setHandler(createOperatorHandler())
            listAdapter.setChannel(channelId)
            listAdapter.addListAndPrepare(newsList)
            listAdapter.reloadItems()
        }
    }



    companion object {
        /**
         * JvmStatic lets Java callers reach it without going through the companion instance.
         */
        @JvmStatic
        fun dispatchVideoPlay(
            listWidget: NewsListWidget,
            videoTabListener: VideoTabPlayer?,
            item: Item?,
            childPos: Int,
            isAutoPlay: Boolean,
            isMute: Boolean
        ) {
            playOnVideoLogic(listWidget, videoTabListener, item, childPos, isAutoPlay, isMute)
        }

        private fun playOnVideoLogic(
            listWidget: NewsListWidget,
            videoTabListener: VideoTabPlayer?,
            item: Item?,
            childPos: Int,
            isAutoPlay: Boolean,
            isMute: Boolean
        ) {
            // Each read of videoLogic is a new lookup. The tab listener is set on a
            // PlayLogicPlayer before play starts, so playFromPage sees it; with no play logic
            // nothing happens.
            val player = listWidget.videoLogic
            if (player is PlayLogicPlayer) {
                player.setVideoTabListener(videoTabListener)
            }

            // 播放
            listWidget.videoLogic?.let {
                it.playFromPage(videoTabListener, item, childPos, isMute)
            }
        }
    }
}
