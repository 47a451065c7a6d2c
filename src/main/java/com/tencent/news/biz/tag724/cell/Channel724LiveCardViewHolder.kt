package com.tencent.news.biz.tag724.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.tag724.controller.Channel724HeaderLiveLogic
import com.tencent.news.biz.tag724.view.Channel724LiveCardAdapter
import com.tencent.news.biz.tag724.view.Channel724LiveCardChannelBar
import com.tencent.news.biz.tag724.view.Channel724LiveCardViewPager
import com.tencent.news.biz.tag724.view.LiveChannelAdapter
import com.tencent.news.biz.tag724.view.getEmergentLiveData
import com.tencent.news.R
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.lifecycle.ListAttachListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModule
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPagerSnapHelper

/**
 * 724频道直播卡片：上方是直播日程的频道条，下方是可横滑的直播卡片，选中的卡片自动播放直播视频。
 * The two pagers follow each other: a card settling selects its tab, a tab settling turns the cards.
 */
class Channel724LiveCardViewHolder(view: View) : BaseNewsViewHolder<Channel724LiveCardListItem>(view), Tag724DataCallback {

    private val channelBar: Channel724LiveCardChannelBar = view.findViewById(R.id.channel724_live_card_channel_bar)
    private val cardPager: Channel724LiveCardViewPager = view.findViewById(R.id.channel724_live_card_pager)

    /** A card is the screen width less the card's right margin, so the next card peeks in. */
    private val cardWidth: Int = ScreenUtils.getScreenWidth() - getDimenPixels(ResourceIds.cardRightMargin) * 2

    private var currentItem: Item? = null
    private var channelId: String? = null
    private var isShowing = false

    private val liveLogic by lazy {
        Channel724HeaderLiveLogic(cardPager, channelId, cardWidth) { currentItem }
    }

    private val channelAdapter: LiveChannelAdapter by lazy {
        LiveChannelAdapter(context, { channelBar }, getDimenPixels(R.dimen.channel724_live_channel_item_width), false)
    }

    private val cardAdapter: Channel724LiveCardAdapter by lazy {
        Channel724LiveCardAdapter(
            context,
            { cardPager },
            { cmsid -> openEmergentLive(cmsid) },
            { liveLogic.requireVideoContainer() }
        ).apply {
            // The adapter hands this value to each card holder as the card's width.
            setSourceType(cardWidth)
        }
    }

    private val loader by lazy { Tag724LiveCardLoader(this) }

    init {
        channelBar.adapter = channelAdapter
        channelBar.onPageSelectIdleWithAction { position, _ ->
            cardPager.initCurrentPosition(position, true)
        }
        cardPager.setPagerGravity(RecyclerViewPagerSnapHelper.PagerGravity.START)
        cardPager.adapter = cardAdapter
        cardPager.onPageSelectIdle { position, _ ->
            onCardSelected(position, true)
        }
    }

    override fun onBindContent(item: ListItemHolder?) {
        val listItem = item as? Channel724LiveCardListItem ?: return
        bindData(listItem.item, listItem.channel)
    }

    /**
     * Clicks are taken by each card and by the tabs, so the cell itself takes none.
     */
    override fun allowClick(): Boolean {
        return false
    }

    override fun onListShow(recyclerView: RecyclerView?, channel: String?) {
        super.onListShow(recyclerView, channel)
        isShowing = true
        cardAdapter.onListShow(recyclerView, channel)
        ListAttachListener.onShow(cardPager, channel)
        // The lives may have begun or ended while the list was away: ask for the module again.
        currentItem?.let { loader.requestLiveModule(it.id, channelId) }
        liveLogic.checkPlayVideoAtCurrent { isShowing }
    }

    override fun onListHide(recyclerView: RecyclerView?, channel: String?) {
        super.onListHide(recyclerView, channel)
        isShowing = false
        cardAdapter.onListHide(recyclerView, channel)
        ListAttachListener.onHide(cardPager, channel)
        liveLogic.onPageHidden()
    }

    override fun onListDestroy(recyclerView: RecyclerView?, channel: String?) {
        super.onListDestroy(recyclerView, channel)
        liveLogic.releaseVideo()
    }

    override fun onSuccess(items: List<Item>) {
        val item = currentItem ?: return
        keepLiveList(item, items)
        bindList(items)
    }

    override fun onFail(message: String) {
        // The card keeps the lives it shows.
    }

    private fun bindData(item: Item?, channel: String?) {
        item ?: return
        currentItem = item
        channelId = channel
        cardAdapter.setChannel(channel)
        channelAdapter.setChannel(channel)
        val items = item.moduleItemList?.filter { CalendarItemUtils.isAvailable(it) } ?: emptyList()
        keepLiveList(item, items)
        bindList(items)
    }

    /**
     * The video logic finds a card's live in the item's module list by the pager position, so the
     * module keeps the same list that the cards show.
     */
    private fun keepLiveList(item: Item, items: List<Item>) {
        val module: NewsModule = item.getNewsModule() ?: return
        if (module.newslist != items) {
            module.setNewslist(ArrayList(items))
        }
    }

    private fun bindList(items: List<Item>) {
        val selectedId = cardAdapter.selectedItemId
        // The selection is kept by id: a refreshed list keeps the card that was selected.
        val position = items.indexOfFirst { it.id == selectedId }.takeIf { it >= 0 } ?: 0
        cardAdapter.setData(items)
        cardAdapter.notifyDataSetChanged()
        channelAdapter.setData(items.mapNotNull { it.calendarInfo })
        channelAdapter.notifyDataSetChanged()
        channelBar.initCurrentPosition(position)
        cardPager.initCurrentPosition(position, false)
        onCardSelected(position, false)
    }

    private fun onCardSelected(position: Int, smooth: Boolean) {
        cardAdapter.selectPosition(position)
        channelBar.setActive(position, smooth)
        liveLogic.checkPlayVideo(position) { isShowing }
    }

    /**
     * Opens the emergent live that a card's banner names; its article type comes from the live
     * that the poll last gave, when that is the same one.
     */
    private fun openEmergentLive(cmsid: String) {
        val live = getEmergentLiveData()
        val target = Item().apply {
            setId(cmsid)
            if (live != null && (live.cmsid == cmsid || live.room_id == cmsid)) {
                setArticletype(live.article_type)
            }
        }
        RouterFacade.requestForItemChannel(context, target, channelId).navigate()
    }
}
