/*
 * Shows a horizontally paged carousel of module entries that advances by itself, with a dots
 * indicator below it. The pager, indicator and adapter are looked up lazily and wired once in the
 * init block. Each bind stores the list item in currentItem, hands its module entries to the
 * adapter and shows or hides the indicator. List show and hide events start and stop the auto
 * loop, and detaching from the window stops it too. A write-back event can swap one module entry
 * in place, after which the stored item is bound again through bindData.
 */
package com.tencent.news.biz.tag724.cell

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.lifecycle.ListAttachListener
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModuleConfig
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.tag.view.indicator.DotsIndicator
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleWidth
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPagerSnapHelper
import com.tencent.news.res.ResourceIds

/**
 * 早安模块卡片：自动轮播的横向分页列表，带圆点指示器
 */
class GoodMorningModuleViewViewHolder(view: View) : BaseNewsViewHolder<Tag724DefaultItem>(view) {

    companion object {

        /**
         * Opens the clicked entry through the router, using the holder's context and the channel
         * id captured at bind time; the view, position and param arguments are not read here.
         */
        @JvmStatic
        private fun openItemDetail(
            holder: GoodMorningModuleViewViewHolder,
            channelId: String?,
            item: Item?,
            view: View?,
            position: Int?,
            param: Int?
        ) {
            val context = holder.context

            RouterFacade.requestForItemChannel(context, item, channelId).open()
        }
    }

    private val dotsIndicatorWrapper by lazy { view.findViewById<View>(Biz724IdRes.dotsIndicatorWrapperId) }

    private var autoLoopEnabled = true
    /**
     * The news item last passed to bindData; it is null until the first bind, and write-back
     * events read and edit its moduleItemList.
     */
    private var currentItem: Item? = null

    private val dotsIndicator by lazy { view.findViewById<DotsIndicator>(ResIds.dotsIndicatorId) }
    private val viewPager by lazy { view.findViewById<RecyclerViewPager>(ResIds.viewPagerId) }
    /**
     * Built on first use, taking the value autoLoopEnabled has at that moment.
     */
    private val viewPagerAdapter by lazy {
        GoodMorningAdapter(
            context,
            isAutoLoopEnabled = this@GoodMorningModuleViewViewHolder.autoLoopEnabled
        )
    }

    /**
     * Runs once per holder, while currentItem is still null, so the stay and scroll durations come
     * from whatever NewsModuleConfig returns for a null item. The pager is set to keep looping
     * even while touched.
     */
    init {
        viewPager.apply {
            setPagerGravity(RecyclerViewPagerSnapHelper.PagerGravity.START)
            enableAutoLoop(true /* enable */)
                .stopAutoLoopWhenTouch(false /* stopAutoLoopWhenTouch */)
                .setLoopDuration(
                    NewsModuleConfig.getAnimStayDuration(currentItem)
                )
                .setAnimDuration(
                    NewsModuleConfig.getAnimScrollDuration(currentItem)
                )
            setAdapter(viewPagerAdapter)
        }.also {
            dotsIndicator.setRecyclerViewPager(viewPager)
        }.also {
            applyPagerMargins()
        }
    }

    override fun onDetachedFromWindow(retainInstance: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(retainInstance)
        viewPager.stopAutoLoop()
    }

    override fun onListHide(recyclerView: RecyclerView?, channel: String?) {
        super.onListHide(recyclerView, channel)
        viewPager.stopAutoLoop()
        ListAttachListener.onHide(viewPager, channel)
    }

    override fun onListShow(recyclerView: RecyclerView?, channel: String?) {
        super.onListShow(recyclerView, channel)
        updateAutoLoop()
        ListAttachListener.onShow(viewPager, channel)
    }

    /**
     * Acts only on code 54 with a non-empty key. It finds the first module entry whose tag info id
     * equals the key and, if the event value is an Item with a different id, swaps it in.
     */
    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        if (event == null) {
            return
        }
        if (TextUtils.isEmpty(event.key)) {
            return
        }
        val moduleItemList = currentItem?.moduleItemList

        if (event.code == 54) {
            val matchedItem = moduleItemList?.firstOrNull { event.key == it.getTagInfoItem()?.id }
            if (matchedItem != null) {
                val replacedItem = event.value as? Item
                // Missing fields on the replacement are filled from the old entry. For example, if
                // the replacement has an imgUrl but an empty imgUrlNight, isBackgroundEmpty is
                // true and the old entry's whole commonBackground is copied over.
                if (replacedItem != null && replacedItem.id != matchedItem.id) {
                    if (TextUtils.isEmpty(replacedItem.dailyPaperTitle)) {
                        replacedItem.dailyPaperTitle = matchedItem.dailyPaperTitle
                    }
                    if (isBackgroundEmpty(replacedItem)) {
                        replacedItem.commonBackground = matchedItem.commonBackground
                    }
                    // The matched entry is looked up by tag id anywhere in the list, and the
                    // replacement goes into that entry's slot.
                    val matchedIndex = moduleItemList.indexOfFirst { it === matchedItem }
                    CollectionUtils.removeAt(moduleItemList, matchedIndex)
                    CollectionUtils.insertAt(moduleItemList, replacedItem, matchedIndex, false)
                    // Rebinds through a new wrapper, so adapter data, indicator visibility and
                    // loop state all follow the edited list.
                    bindData(Tag724DefaultItem(currentItem))
                }
            }
        }
    }

    /**
     * Both onBindFinished and bindItemData lead to resetItemViewState, while onBindContent does
     * the data bind.
     */
    override fun onBindFinished(item: ListItemHolder?) {
        resetItemViewState(item as Tag724DefaultItem?)
    }

    override fun onBindContent(item: ListItemHolder?) {
        bindData(item as Tag724DefaultItem?)
    }

    override fun bindItemData(item: Tag724DefaultItem?) {
        resetItemViewState(item)
    }

    override fun allowClick(): Boolean {
        return false
    }

    private fun applyPagerMargins() {
        val itemWidthDimen = ResourceIds.itemWidth
        viewPager.scaleWidth(itemWidthDimen)
        dotsIndicatorWrapper.scaleWidth(itemWidthDimen)
    }

    /**
     * Stopping before starting restarts the loop timer. When auto loop is disabled, it is switched
     * off and any running cycle is halted.
     */
    private fun updateAutoLoop() {
        if (autoLoopEnabled) {
            // 开启自动循环需保证本身enable，再启动
            viewPager.enableAutoLoop(true)
            viewPager.stopAutoLoop().startAutoLoop()
        } else {
            viewPager.enableAutoLoop(false).stopAutoLoop()
        }
    }

    /**
     * A background counts as empty if it is absent, or if either its day or its night image URL is
     * empty.
     */
    private fun isBackgroundEmpty(replacedItem: Item): Boolean {
        return replacedItem.commonBackground == null
            || TextUtils.isEmpty(replacedItem.commonBackground.imgUrl)
            || TextUtils.isEmpty(replacedItem.commonBackground.imgUrlNight)
    }

    /**
     * Calls the base bindItemData, then sets two itemView margins, chosen by flag values, to zero.
     */
    private fun resetItemViewState(item: Tag724DefaultItem?) {
        super.bindItemData(item)
        ViewUtils.setMarginsByFlags(this.itemView, 4096, 0)
        ViewUtils.setMarginsByFlags(this.itemView, 16, 0)
    }

    private fun bindData(item: Tag724DefaultItem?) {
        val newsItem = item?.item ?: return

        currentItem = newsItem
        // The offset position is reset only when the pager is idle, so a scroll in progress is
        // left alone.
        if (viewPager.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            viewPager.resetOffsetPosition()
        }
        viewPagerAdapter.item = currentItem
        // The wrapper's title serves as the channel id for both the adapter and the click route.
        val channelId = item.title

        viewPagerAdapter.setChannel(channelId)
        viewPagerAdapter.onItemClick { clickedItem, view, position, param ->
            openItemDetail(
                this,
                channelId,
                clickedItem,
                view,
                position,
                param
            )
        }

        val dataList = item.item.moduleItemList ?: emptyList()
        // The indicator is shown only for two or more entries. A single entry, or a null list,
        // hides it, and visibility is written only when it changes.
        if (dataList.size > 1) {
            dotsIndicator?.let {
                if (it.visibility != View.VISIBLE)
                    it.visibility = View.VISIBLE
            }
        } else {
            dotsIndicator?.let {
                if (it.visibility != View.GONE)
                    it.visibility = View.GONE
            }
        }

        viewPagerAdapter.setData(dataList)
        viewPagerAdapter.notifyDataSetChanged()
        // 恢复显示，需要设置自动循环状态
        if (isShowing) {
            updateAutoLoop()
        }
    }
}
