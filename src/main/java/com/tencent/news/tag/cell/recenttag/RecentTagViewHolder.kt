/*
 * Shows the recently read tags inside a list cell. On bind, and each time the list is shown, it
 * reads RecentReadTagManager, switches between an empty tip and a horizontal tag list, and hands
 * the tags, the cell's item and its channel to a RecentTagController. The holder also listens on
 * RxBus for focus change events. For any event whose focus status is not 0 and whose extra is a
 * TagInfoItem with an id, it removes that tag from the recent-read store. The background follows
 * the night-mode skin.
 */
package com.tencent.news.tag.cell.recenttag

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.tag.follow.RecentReadTagManager
import com.tencent.news.tag.module.TagMiscIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.topic.topic.controller.ChangeFocusEvent
import com.tencent.news.ui.view.BaseHorizontalRecyclerView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import rx.Subscription

/**
 * 近期阅读的layout.
 *
 */
internal class RecentTagViewHolder(itemView: View) : BaseNewsViewHolder<NewsListItem>(itemView), Skinnable {

    private lateinit var tagRecyclerView: BaseHorizontalRecyclerView
    private lateinit var emptyTipView: TextView
    private lateinit var containerView: ViewGroup
    /**
     * Active from construction until onListDestroy; errors on the stream are logged under
     * RecentTagCellNames.tag.
     */
    private var changeFocusSubscription: Subscription? = null
    /**
     * Owns the adapter for the inner list; it is built once per holder and reused across binds.
     */
    private lateinit var tagController: RecentTagController

    init {
        tagRecyclerView = itemView.findViewById(TagViewIds.recent_tag_list) as BaseHorizontalRecyclerView
        emptyTipView = itemView.findViewById(TagViewIds.recent_tag_empty_tip)
        containerView = itemView.findViewById(TagViewIds.recent_tag_container)

        // 点击事件
        itemView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        }
        // Registers this holder so that applySkin runs on skin changes; the background is then set
        // once for the current mode.
        SkinHelper.bindSkin(itemView, this)
        applyBackground()
        changeFocusSubscription = RxBus.getDefault().toObservable(ChangeFocusEvent::class.java)
            .subscribe({ changeFocusEvent: ChangeFocusEvent ->
                if (ChangeFocusEvent.getFocusStatus(changeFocusEvent) != 0) {
                    val focusExtra = changeFocusEvent.extra
                    if (focusExtra is TagInfoItem) {
                        val tagId = focusExtra.id
                        if (tagId != null) {
                            // Only the store changes here; the tags on screen update at the next
                            // bind or list show.
                            RecentReadTagManager.removeRecentReadTag(tagId)
                        }
                    }
                }
            }, { throwable: Throwable ->
                LogFacade.errorWithThrowable(
                    RecentTagCellNames.tag,
                    "subscribe ChangeFocusEvent error",
                    throwable
                )
            })

        tagController =
            RecentTagController(
                itemView.context
            ).also {
                it.initListView(this.tagRecyclerView)
            }
    }

    override fun onBindContent(listItemHolder: ListItemHolder?) {
        bindItem(listItemHolder as com.tencent.news.tag.cell.recenttag.RecentTagItem?)
    }

    private fun bindItem(item: RecentTagItem?) {
        refresh()
    }

    private fun refresh() {
        // Visibility is chosen first from the store's size: zero entries show the tip and hide the
        // list, and one or more do the reverse.
        updateVisibility()
        updateTagList()
    }

    private fun updateTagList() {
        // The store's tags are copied into a new ArrayList before being handed on, so the adapter
        // does not hold the store's own collection.
        val data = RecentReadTagManager.getRecentReadTags()
        // currentData must be a RecentTagItem here, or the cast throws.
        this.tagController.updateData(
            ArrayList(data.toList()),
            (this.currentData as RecentTagItem).item,
            (this.currentData as RecentTagItem).channel
        )
    }

    private fun applyBackground() {
        if (SkinHelper.isNightMode()) {
            containerView.setBackgroundResource(ResIdsPrimary.background_frame_dark_rect)
        } else {
            containerView.setBackgroundResource(TagMiscIds.background_frame_rect)
        }
    }

    private fun showEmptyView() {
        // Visibility is written only when it differs from the wanted state.
        if (emptyTipView != null && emptyTipView.visibility != View.VISIBLE) {
            emptyTipView.visibility = View.VISIBLE
        }
        if (tagRecyclerView != null && tagRecyclerView.visibility != View.GONE) {
            tagRecyclerView.visibility = View.GONE
        }
    }

    private fun showTagList() {
        if (tagRecyclerView != null && tagRecyclerView.visibility != View.VISIBLE) {
            tagRecyclerView.visibility = View.VISIBLE
        }
        if (emptyTipView != null && emptyTipView.visibility != View.GONE) {
            emptyTipView.visibility = View.GONE
        }
    }

    private fun updateVisibility() {
        if (RecentReadTagManager.getRecentReadTags().size <= 0) {
            showEmptyView()
        } else {
            showTagList()
        }
    }

    /**
     * Runs on a skin change and picks the dark or light frame background again.
     */
    override fun applySkin() {
        super.applySkin()
        applyBackground()
    }

    override fun onListDestroy(listView: RecyclerView?, listName: String?) {
        super.onListDestroy(listView, listName)
        // Stops the focus-event listener that was created in init.
        if (changeFocusSubscription != null) {
            changeFocusSubscription!!.unsubscribe()
        }
    }

    /**
     * Each time the list comes into view, the cell reloads from the store and picks up tags added
     * or removed since the last bind.
     */
    override fun onListShow(listView: RecyclerView?, listName: String?) {
        super.onListShow(listView, listName)
        refresh()
    }
}
