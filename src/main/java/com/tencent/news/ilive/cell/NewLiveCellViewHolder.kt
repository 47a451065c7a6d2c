/*
 * Renders a live-room list cell with a title, a large image, a live status badge and a viewer
 * count, and opens the room when the cell is clicked. bindData fills every view from the bound
 * NewsListItem. Status can change later in two ways: list write-back events, and an Rx event
 * subscription that exists only while the view is attached. The liveInfo field holds the room data
 * of the item last clicked, so code-60 write-backs update only that room, and bindData drops it
 * when a different item is bound.
 */
package com.tencent.news.ilive.cell

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.news.audience.AudienceIds
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.ilive.api.LiveRoomApi
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.mapToLiveStatus
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.rx.event.RxEventData
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.behavior.ItemTextBehavior
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior
import com.tencent.news.ui.listitem.common.ListItemCommonPart
import com.tencent.news.ui.listitem.common.LiveStatusView
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 直播cell的viewHolder
 */
class NewLiveCellViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    private val titleBehavior by lazy { ItemTextBehavior() }
    private val commonPart by lazy { ListItemCommonPart(view, null) }
    private val imageBehavior by lazy { LargeImageBehavior() }
    /**
     * Subscribed in onAttachedToWindow and cleared in onDetachedFromWindow, so Rx events reach the
     * cell only while it is attached.
     */
    private val liveStateSubscription by lazy { SubscriptionHelper() }

    private var titleView: TextView
    private var imageView: RoundedAsyncImageView
    private var statusView: LiveStatusView
    private var popularityView: TextView
    /**
     * Same object as the clicked item's newsLiveInfo, assigned in the click listener; stays null
     * until the cell is clicked.
     */
    private var liveInfo: NewsRoomInfoData? = null

    init {
        titleView = view.findViewById(ResIds.title)
        imageView = view.findViewById(ResIds.image)
        statusView = view.findViewById(ResIds.liveStatus)
        popularityView = view.findViewById(AudienceIds.popularity)
    }

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(holder)
        liveStateSubscription.subscribe(RxEventData::class.java) {
            handleLiveStateEvent(it)
        }
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(holder)
        liveStateSubscription.clearSubscription()
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        // Code 1 marks the item read and recolors the title; code 60 carries a room id in key and
        // a new raw status in longValue.
        when (event?.code) {
            1 -> {
                NewsReadStore.markItemRead(currentData?.item)
                updateTitleColor()
            }
            60 -> event?.let { e ->
                // 只处理当前直播间的状态变化
                e.key?.takeIf {
                    // Before any click liveInfo is null, so the right side is null and a non-null
                    // key never matches.
                    it == liveInfo?.roomInfo?.roomId?.toString()
                }?.let {
                    // For key "123" and roomId 123 the keys match, and longValue 2 becomes
                    // liveStatus 2. liveInfo is the same object as the bound item's room data, so
                    // the updatePopularity call below reads the new status.
                    liveInfo?.roomInfo?.liveStatus = e.longValue.toInt()
                    statusView.showStatus(liveInfo?.roomInfo?.mapToLiveStatus() ?: 3)
                    updatePopularity()
                }
            }
        }
    }

    override fun onBindContent(itemHolder: ListItemHolder) {
        // A holder that is not a NewsListItem throws ClassCastException here.
        bindData(itemHolder as NewsListItem)
    }

    override fun setItemLogic(parent: CanInterceptListener?) {
        super.setItemLogic(parent)
        // commonPart gets a list context only when the parent is a ListItemHost.
        if (parent is ListItemHost) {
            commonPart.setListContext(parent)
        }
    }

    // om_live 频道下收到对应直播间的开播事件时，把状态置为直播中
    private fun handleLiveStateEvent(data: RxEventData) {
        val item = currentData?.item ?: return
        if ("om_live" != item.contextInfo.channel) return
        val roomId = NewsRoomInfoHelper.getRoomIdString(item.newsLiveInfo)
        val eventRoomId = data.key
        // All three must hold: a non-empty room id, a key equal to it, and event code 2.
        if (roomId.isNullOrEmpty() || roomId != eventRoomId || data.code != 2) {
            return
        }
        item.newsLiveInfo?.roomInfo?.liveStatus = 2
        // This re-renders from the item just updated; missing room info shows the fallback 3.
        statusView.showStatus(item.newsLiveInfo?.roomInfo?.mapToLiveStatus() ?: 3)
    }

    private fun updatePopularity() {
        val item = (currentData as NewsListItem).item
        val roomInfo = item?.newsLiveInfo?.roomInfo
        // The count is shown only when the mapped status is 2; null room info hides it.
        if (roomInfo == null || 2 != roomInfo.mapToLiveStatus()) {
            ViewUtils.setVisibleOrGone(popularityView, false)
            return
        }
        val popularity = roomInfo.popularity
        // A zero or negative count hides the view rather than showing 0.
        if (popularity <= 0) {
            ViewUtils.setVisibleOrGone(popularityView, false)
        } else {
            ViewUtils.setVisibleOrGone(popularityView, true)
            ViewUtils.setTextValue(popularityView, StringUtil.formatLongCount(popularity) + "观看")
        }
    }

    private fun bindCommonPart() {
        commonPart.updateItem(
            (currentData as NewsListItem).item,
            (currentData as NewsListItem).title, 
            (currentData as NewsListItem).position
        )
        // Runs after updateItem so the labels are built from the new item.
        commonPart.refreshLabels()
    }

    private fun updateTitleColor() {
        // Read items get attrGroup4Sub10 and unread items attrGroup4Sub6.
        val isRead = NewsReadStore.isItemRead((currentData as NewsListItem).item)
        SkinHelper.setTextColorRes(
            titleView,
            if (isRead) AttrRes2.attrGroup4Sub10 else AttrRes2.attrGroup4Sub6
        )
    }

    override fun allowClick(): Boolean {
        // Returns false in every case; the click behavior for this cell comes from the listener
        // that bindData sets.
        return false
    }

    private fun bindData(data: NewsListItem) {
        // Reference check: liveInfo is kept only when the holder is rebound to the same room
        // object.
        if (liveInfo !== data.item?.newsLiveInfo) liveInfo = null
        titleBehavior.bindTitleView(titleView, data.title, data.item)
        titleBehavior.applyTheme(data.item)
        updateTitleColor()
        imageBehavior.bindImage(imageView, data.item, data.title)
        if (statusView.visibility != View.VISIBLE) {
            statusView.visibility = View.VISIBLE
        }
        // The view is made visible before the status is applied.
        statusView.setLiveStatus(data.item)
        updatePopularity()
        bindCommonPart()
        itemView.rootView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            data.item?.let { item ->
                liveInfo = item.newsLiveInfo
                // If no card exists, one is built from the anchor's nickname, icon and suid.
                if (item.card == null) {
                    item.card = GuestInfo().apply {
                        nick = item.newsLiveInfo?.anchorInfo?.nickname
                        icon = item.newsLiveInfo?.anchorInfo?.icon
                        suid = item.newsLiveInfo?.anchorInfo?.suid
                    }
                }
                if (item.extra_property == null) {
                    item.extra_property = HashMap()
                }
                // If roomId is null, Kotlin's toString stores the text "null".
                item.extra_property["anchor_room_id"] =
                    item.newsLiveInfo?.roomInfo?.roomId.toString()
            }
            // If the service lookup returns null, the click does not open a room, but both
            // tracking calls still run.
            Services.get(LiveRoomApi::class.java)?.toRoom(context, data.item, dataKey, "")
            EventCollector.getInstance().onViewClicked(it)
        }
    }
}
