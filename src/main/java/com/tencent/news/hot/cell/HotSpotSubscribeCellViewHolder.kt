/*
 * Binds a hot spot list cell that shows a title, a subtitle and a subscribe view, and reacts to
 * list write-back events. onBindContent casts the holder to HotSpotVideoCell and fills the texts
 * from the HotSpotSubscribeConfig object. onReceiveWriteBackEvent refreshes the subscribe view and
 * then schedules a runnable that asks the item's ListItemHost to share the current item. Views,
 * config and runnable are lazy, so each is created once per holder and reused across binds.
 */
package com.tencent.news.hot.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.TextView

import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.hot.HotViewIds
import com.tencent.news.hot.service.HotSpotWriteBackUtil
import com.tencent.news.hot.utils.HotSpotSubscribeConfig
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.read24hours.view.HotspotSubscribeView
import com.tencent.news.ui.read24hours.view.SubscribeViewConfig
import com.tencent.news.utils.view.ViewUtils

class HotSpotSubscribeCellViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {
    private val titleTv: TextView by lazy { itemView.findViewById(ResIds.Text_Title) }
    private val subTitleTv: TextView by lazy { itemView.findViewById(ResIds.Text_sub) }
    private val subscribeView: HotspotSubscribeView by lazy { itemView.findViewById(HotViewIds.hotspot_subscribe_view) }
    private val subscribeViewConfig: SubscribeViewConfig by lazy { HotSpotSubCell() }
    /**
     * The runnable reads getCurrentData() when it runs, not when it is posted, so it shares
     * whatever cell is bound at that moment; if getItemLogic() is not a ListItemHost it does
     * nothing.
     */
    private val delayDismissRunnable: Runnable by lazy {
        Runnable {
            getItemLogic().let { it as? ListItemHost }?.run {
                onItemShare((getCurrentData() as HotSpotVideoCell).getItem(), this.getRecyclerView())
            }
        }
    }

    override fun allowClick(): Boolean = false

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        // The base class still sees every event; only null events or ones that are not hot spot
        // write-backs stop here.
        if (event == null || !HotSpotWriteBackUtil.isHotSpotWriteBack(event)) {
            return
        }
        subscribeView.updateState()
        // When selected, the share waits 2000 ms so the new state is visible first; otherwise a
        // pending share is dropped.
        if (event.isSelected()) {
            SchedulerDispatch.postDelayed(delayDismissRunnable, 2000L)
        } else {
            SchedulerDispatch.postToEntryQueue(delayDismissRunnable)
        }
    }

    override fun onBindContent(item: ListItemHolder?) {
        // A null item passes through the nullable cast and is then ignored by updateViews.
        updateViews(item as HotSpotVideoCell?)
    }

    fun updateViews(hotSpotVideoCell: HotSpotVideoCell?) {
        // On this early return the views keep whatever text an earlier bind set.
        if (hotSpotVideoCell == null || hotSpotVideoCell.getItem() == null) {
            return
        }
        val titleTv = this.titleTv
        // The texts come from a shared object, not from the item, so every cell shows the same
        // title and subtitle.
        val config = HotSpotSubscribeConfig
        ViewUtils.setTextValue(titleTv, config.hotSpotSubCellTitle)
        ViewUtils.setTextValue(subTitleTv, config.hotSpotSubCellSubTitle)
        // The same lazily created HotSpotSubCell config is applied again on each bind.
        subscribeView.applyConfig(subscribeViewConfig)
    }
}
