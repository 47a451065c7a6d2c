/*
 * Shows a horizontal strip of followed tags inside a list row and keeps it in step with follow
 * changes. Binding casts the row to VerticalTagFocusAfterModel, turns up to ten related tags into
 * cells plus one trailing "more" cell, and refreshes the sports matcher. Write-back events with
 * code 3 edit the bound item's related tag list in place and rebuild the strip from it. Nearly
 * every step reads currentData as that model, so the row must be bound first.
 */
package com.tencent.news.tag.biz.vertical.cell

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.RelateTagInfo
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.data.ItemClassifier
import com.tencent.news.tag.biz.vertical.utils.SportsTagMatcher
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.view.BaseHorizontalRecyclerView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

open class VerticalTagFocusCellViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    private val focusTagListView: BaseHorizontalRecyclerView by lazy { view.findViewById(TagViewIds.focusTagList) }

    @Suppress("UNCHECKED_CAST")
    val adapter: VerticalTagItem = VerticalTagItem("", VerticalTagViewHolderFactory() as BaseListAdapter<VerticalTagItem>)
    val tagHelper = SportsTagMatcher()

    /**
     * focusTagListView and adapter are declared above, so both exist here; tagListView has no
     * backing field and its first read triggers the lazy findViewById.
     */
    init {
        tagListView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        tagListView.setAdapter(adapter)
    }

    val tagListView: BaseHorizontalRecyclerView
        get() = focusTagListView

    override fun onBindContent(e: ListItemHolder) {
        bindData(e as VerticalTagFocusAfterModel)
    }

    /**
     * The list is rebuilt before the matcher is updated; the matcher is later used to filter
     * write-back events.
     */
    open fun bindData(k: VerticalTagFocusAfterModel) {
        refreshList(k.item)
        tagHelper.updateSportsTags(k.item)
        itemView.setOnClickListener { v -> reportViewClick(v) }
    }

    /**
     * i is the number of tag cells already built, so the label differs between an empty strip and
     * a non-empty one; the id is fixed for every more cell.
     */
    open fun buildMoreItem(i: Int): NewsListItem {
        return VerticalTagMoreModel(Item().apply {
            this.setId("vertical_tag_fake_id")
            this.title = if (i > 0) "关注更多" else "关注球队和运动员"
            this.putExtraData("focus_status", "focus_after")
        }).apply { setTitle((currentData as VerticalTagFocusAfterModel).title) }
    }

    /**
     * Related tags with a null basic are skipped and don't count toward the cap of ten; e.g.
     * twelve entries with one null basic give the first ten non-null ones.
     */
    fun buildTagItems(item: Item?): List<VerticalTagModel> {
        val arrayList = ArrayList<VerticalTagModel>()
        val relateTagList = item?.relate_taginfos
        if (relateTagList != null) {
            for (relateTagInfo in relateTagList) {
                val basic = relateTagInfo.basic
                if (basic != null) {
                    arrayList.add(VerticalTagModel(ItemClassifier.tagInfoToItem(basic)).apply {
                        setTitle((currentData as VerticalTagFocusAfterModel).title)
                    })
                    if (arrayList.size >= 10) break
                }
            }
        }
        return arrayList
    }

    /**
     * Cells are tags followed by exactly one more cell, so the adapter never gets an empty list;
     * three tags give four rows, with the more cell built from i = 3.
     */
    fun refreshList(item: Item?) {
        val arrayList = ArrayList<NewsListItem>()
        val buildTagItems = buildTagItems(item)
        arrayList.addAll(buildTagItems)
        arrayList.add(buildMoreItem(buildTagItems.size))
        adapter.setChannel((currentData as VerticalTagFocusAfterModel).title)
        adapter.initData(arrayList)
    }

    override fun onReceiveWriteBackEvent(writeBackEvent: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(writeBackEvent)
        // Only code 3 is handled; other codes just reach the parent.
        if (writeBackEvent != null && writeBackEvent.code == 3) {
            val writeBackValue = writeBackEvent.value
            val tagInfoItem = if (writeBackValue is TagInfoItem) writeBackValue else null
            val isSelected = writeBackEvent.isSelected
            // A newly selected tag is ignored unless its domain type matches a sports tag;
            // deselections always go on.
            if (isSelected && !tagHelper.matchesAny(tagInfoItem?.domain_type)) {
                return
            }
            // Creating the list here lets a first selection be added even when the item had none.
            if ((currentData as VerticalTagFocusAfterModel).item?.relate_taginfos == null) {
                (currentData as VerticalTagFocusAfterModel).item?.relate_taginfos = ArrayList()
            }
            // Last related tag with the same id as the written-back tag
            val tagInfoRelate = ((currentData as VerticalTagFocusAfterModel).item?.relate_taginfos?.let { relateTagList ->
                var relateTagInfo: RelateTagInfo? = null
                for (relateTagInfo2 in relateTagList) {
                    if (tagInfoItem?.id == relateTagInfo2?.basic?.id) {
                        relateTagInfo = relateTagInfo2
                    }
                }
                relateTagInfo
            })
            // Deselecting a present tag removes it and selecting an absent one puts it first; the
            // other two cases change nothing but still refresh.
            if (tagInfoRelate != null && !isSelected) {
                (currentData as VerticalTagFocusAfterModel).item?.relate_taginfos?.remove(tagInfoRelate)
            } else if (tagInfoRelate == null && isSelected) {
                (currentData as VerticalTagFocusAfterModel).item?.relate_taginfos?.add(0, RelateTagInfo().apply {
                    basic = tagInfoItem
                })
            }
            // Jumping to the start keeps a tag just inserted at position 0 in view.
            tagListView.scrollToPosition(0)
            refreshList((currentData as VerticalTagFocusAfterModel).item)
        }
    }

    companion object {
        @JvmStatic
        private fun reportViewClick(view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
