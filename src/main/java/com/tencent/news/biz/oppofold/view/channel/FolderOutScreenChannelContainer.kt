/*
 * Shows a horizontal strip of channel tags that mirrors the channel list and current tag held by
 * MorningPostFoldHoverViewModel. A tap passes the tapped tag to the view model and marks that
 * position selected. On the first attach to a window, two onEach observers are registered: one
 * fills the adapter when the channel list changes, and one scrolls to and selects the current tag.
 * The current-tag observer does nothing while the adapter is empty, so the list has to be loaded
 * before a tag can be selected.
 */
package com.tencent.news.biz.oppofold.view.channel

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.plain.MavericksPlainView
import com.airbnb.mvrx.plain.plainViewModel
import com.tencent.news.biz.oppofold.viewmodel.MorningPostFoldHoverState
import com.tencent.news.biz.oppofold.viewmodel.MorningPostFoldHoverViewModel
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids as Biz724LayoutRes
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.inflateView as inflateLayout
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qndetail.pager.dpToPx
import com.tencent.news.ui.view.RecyclerViewHelper

class FolderOutScreenChannelContainer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr), MavericksPlainView {
    private val channelList by lazy { findViewById<RecyclerView>(Biz724IdRes.r724_recyclerView) }

    private val pageVM: MorningPostFoldHoverViewModel by plainViewModel()

    private val channelListAdapter = FmChannelListAdapter()

    private var pageObserverRegistered = false

    init {
        inflateLayout(Biz724LayoutRes.channel_layout, this, true)
        channelList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        channelList.adapter = channelListAdapter
        channelListAdapter.setItemClickAction { item, data ->
            (data as? FmTagItem)?.getTagItem().apply {
                pageVM.switchChannelWithTagInfo(this)
            }
            channelListAdapter.setSelectedIndex((item as RecyclerView.ViewHolder).absoluteAdapterPosition)
        }
    }

    private fun regPageObserver() {
        pageVM.onEach(MorningPostFoldHoverState::channelList, uniqueOnly()) {
            // A null channel list is ignored and leaves the adapter unchanged.
            it ?: return@onEach
            channelListAdapter.apply {
                // Tags are converted with ItemClassifier.tagInfoToItem, which is the same
                // conversion switchChannel uses to look up an index.
                addListAndPrepare(it.map(ItemClassifier::tagInfoToItem))
                refresh2()
            }
        }
        pageVM.onEach(MorningPostFoldHoverState::curTagItem, uniqueOnly()) {
            if (channelListAdapter.dataCount == 0) {
                return@onEach
            }
            it?.let {
                switchChannel(it)
            }
        }
    }

    private fun switchChannel(it: TagInfoItem) {
        // The index is found by converting the tag the same way the list entries were built.
        channelListAdapter.indexOfItem(ItemClassifier.tagInfoToItem(it)).apply {
            RecyclerViewHelper.scrollToOffset(
                channelList,
                this,
                channelList.measuredWidth / 2 - dpToPx(this@FolderOutScreenChannelContainer, 60)
            )
            channelListAdapter.setSelectedIndex(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observers are registered on the first attach only, so re-attaching adds no further
        // onEach subscriptions.
        if (!pageObserverRegistered) {
            pageObserverRegistered = true
            regPageObserver()
        }
    }

    // State updates are handled by the onEach observers, so there is nothing to re-render here.
    override fun render() {
    }
}
