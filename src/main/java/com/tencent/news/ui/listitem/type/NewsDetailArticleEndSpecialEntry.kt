/*
 * Renders an entry at the end of a news detail list showing the detail item's extra item: its
 * title, an image bound through a picture-title behavior, a focus button and a description.
 * bindDetailItem stores the extra item in currentItem. It then wires the focus button to a
 * SpecialFocusTrace kept in hotTrace, and makes the whole container open a route with the detail
 * item. updateDesc uses the trace's focus state to pick the extra item's subtitle or abstract, and
 * it runs at bind time and on matching write-back events. View lookups are lazy and resolve
 * against container on first use.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.os.Bundle
import android.widget.TextView

import androidx.annotation.VisibleForTesting

import com.tencent.news.CommonResIds
import com.tencent.news.LayoutResIds
import com.tencent.news.extension.isTrue
import com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract
import com.tencent.news.focus.behavior.config.SpecialFocusBtnConfig
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsDetailItem
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.ui.hottrace.SpecialFocusTrace
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior
import com.tencent.qqlive.module.videoreport.collect.EventCollector

import kotlin.jvm.JvmStatic

class NewsDetailArticleEndSpecialEntry(
    context: Context
) : NewsDetailListViewItem(context) {

    /**
     * Read by write-back matching and by updateDesc; it is null when the bound detail item has no
     * extra item.
     */
    var currentItem: Item? = null

    private val specialTitleLazy = lazy {
        container.findViewById<TextView>(ResIds.title)
    }

    private val hotImageLazy = lazy {
        container.findViewById<AsyncImageView>(CommonResIds.hot_image)
    }
    private val focusBtnLazy = lazy {
        container.findViewById<CustomFocusBtn>(ResIds.focus_btn)
    }
    private val focusBehavior: FocusBehaviorConfigContract = SpecialFocusBtnConfig()
    @Suppress("UNCHECKED_CAST")
    private val behavior: ImageBindingBehavior<Item> = PictureTitleBehavior() as ImageBindingBehavior<Item>
    private val specialDescLazy = lazy {
        container.findViewById<TextView>(CommonResIds.special_desc)
    }

    var hotTrace: SpecialFocusTrace? = null

    override fun onReceiveWriteBackEvent(writeBackEvent: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(writeBackEvent)
        if (writeBackEvent == null) return

        // Only code-3 events are handled. The description refreshes when the event's Item id
        // equals currentItem's id, which also holds when both are null, though updateDesc then
        // sets no text.
        if (writeBackEvent.code == 3) {
            val item = writeBackEvent.value as? Item
            if (currentItem?.id == item?.id) {
                updateDesc(hotTrace)
            }
        }
    }

    override fun getLayoutId() = LayoutResIds.news_detail_article_end_special_entry

    override fun bindDetailItem(item: NewsDetailItem?) {
        if (item == null) return
        // currentItem is assigned before the null check, so an extra item from an earlier bind is
        // cleared rather than kept.
        val newsExtraItem = getNewsExtraItem().also { currentItem = it } ?: return
        getSpecialTitle().text = newsExtraItem.title
        newsExtraItem.also { behavior.bindImage(getHotImage(), it, listKey) }
        // The focus button and the click route use the detail item passed in, not the extra item
        // shown in the title and image.
        setupFocusBtn(item)

        container.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            openDetail(item)
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    fun getHotImage() = hotImageLazy.value
    fun getFocusBtn() = focusBtnLazy.value
    fun getSpecialDesc() = specialDescLazy.value
    fun getSpecialTitle() = specialTitleLazy.value

    @VisibleForTesting
    fun getNewsExtraItem(): Item? {
        return (item as? NewsDetailItem)?.mNewsExtraItem
    }

    fun openDetail(item: Item?): Boolean {
        if (item == null) return false
        Bundle().also {
            it.putParcelable("com.tencent.news.detail", item)
            it.putString("com.tencent_news_detail_chlid", listKey)
            it.putString("com.tencent.news.newsdetail", item.title)
            it.putString("com.tencent_news_list_item", "")
            RouterFacade.requestFromString(getItemContext(), "/newslist/special/detail")
                .setExtras(it)
                .open()
        }
        // Returns true once the route is requested; false only for a null item.
        return true
    }

    fun setupFocusBtn(item: Item) {
        getFocusBtn().setFocusBtnConfigBehavior(focusBehavior)
        // Each bind replaces hotTrace with a new trace, so later write-back refreshes use the
        // trace of the most recently bound item.
        hotTrace = SpecialFocusTrace(context, item, getFocusBtn())
        getFocusBtn().setOnClickListener(hotTrace)
        updateDesc(hotTrace)
    }

    // Shows the subtitle when the special is followed, otherwise the abstract.
    fun updateDesc(hotTrace: SpecialFocusTrace?) {
        // isFocused is read only after onActionClick has run on the trace; with a null trace
        // neither call happens and the text falls to the abstract.
        hotTrace?.onActionClick()
        currentItem?.also {
            getSpecialDesc().text = if (hotTrace?.isFocused.isTrue()) {
                it.subTitle
            } else {
                it.abstract
            }
        }
    }

    companion object {
        fun isPushChannel(channel: String?): Boolean {
            return channel == "push"
        }

        @JvmStatic
        fun canOpenFromPush(item: Item?, chlid: String?): Boolean {
            // Example: chlid "push" with id "a1" gives true; chlid "push" with a null or empty id,
            // or any other chlid, gives false.
            return isPushChannel(chlid) && !item?.id.isNullOrEmpty()
        }
    }
}
