/*
 * Adapter for a QA detail list that turns Items into list holders, diffs old and new holders with
 * header and footer offsets, and preloads data around each bound item. submitList filters Items
 * through convertItems and passes the holders to initData. The inner update helper works in
 * adapter positions, shifts them by the header count, and then calls the range comparisons here.
 * Each diff callback goes straight to the matching notify call.
 */
package com.tencent.news.qa.view.list

import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.webdetails.webpage.datamanager.GlobalDataPreloader
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewAdapterEx
import com.tencent.news.qa.base.util.logDebug
import com.tencent.news.ui.listitem.ItemValidator

/**
 * 继承自NewsListView
 *
 * 预加载的时候，在bindView中进行的，需要在bindView之后把预加载的显式带上
 */
class QaDetailListAdapter(channel: String) : NewsListView(channel) {

    companion object {
        @JvmStatic
        private fun preloadAroundItem(adapter: QaDetailListAdapter, e1: ListItemHolder) {
            val item = if (e1 is NewsListItem) e1.item else null
            item?.run {
                // The window starts two positions before the bound item and covers preloadCount +
                // 1 positions. With preloadCount 4 and the item at 10, positions 8 to 12 are
                // preloaded, and positions where getItemAt gives null are skipped.
                val index = adapter.indexOfItemSafe(this) - 2
                (index until index + adapter.preloadCount + 1).forEach {
                    adapter.getItemAt(it)?.run {
                        GlobalDataPreloader.getInstance().preloadItem(this, adapter.channel, it)
                    }
                }
            }
        }
    }

    @JvmField
    var preloadCount: Int = 0

    init {
        preloadCount = 4
        // Runs on every bind, and the cast assumes each bound object is a ListItemHolder.
        setItemBindAction { preloadAroundItem(this, it as ListItemHolder) }
        // Replaced so that diff sizes and positions include header and footer slots.
        mListUpdateHelper = HeaderFooterListUpdateHelper()
    }

    override fun areContentsTheSameImpl(oldItem: Any, newItem: Any, oldPosition: Int, newPosition: Int): Boolean {
        return areContentsTheSameInRange(oldItem as ListItemHolder, newItem as ListItemHolder, oldPosition, newPosition)
    }

    override fun areItemsTheSameImpl(oldItem: Any, newItem: Any, oldPosition: Int, newPosition: Int): Boolean {
        return areItemsTheSameInRange(oldItem as ListItemHolder, newItem as ListItemHolder, oldPosition, newPosition)
    }

    fun submitList(list: List<Item>?) {
        super.addListAndPrepare(list)
        initData(convertItems(list),false)
    }

    override fun areContentsTheSameInRange(oldItem: ListItemHolder, newItem: ListItemHolder, oldPosition: Int, newPosition: Int): Boolean {
        val item1 = if (oldItem is NewsListItem) oldItem.item else null
        val item2 = if (newItem is NewsListItem) newItem.item else null
        // An item moved into the top position from elsewhere counts as changed, so old 3 to new 0
        // gives false, while staying at 0 does not.
        val moved = oldPosition != 0 && newPosition == 0
        // Contents also count as changed when exactly one of the two Items is a QA detail out
        // item.
        return !(ItemClassifier.isQaDetailOutItem(item1) != ItemClassifier.isQaDetailOutItem(item2)) && !moved
    }

    override fun areItemsTheSameInRange(oldItem: ListItemHolder?, newItem: ListItemHolder?, oldPosition: Int, newPosition: Int): Boolean {
        val same = if (oldItem is NewsListItem) {
            // Holders match only when both are NewsListItem with Items equal by ==. Otherwise same
            // is false or null.
            oldItem.item?.run { this == if (newItem is NewsListItem) newItem.item else null }
        } else null
        return same.isTrue()
    }

    fun convertItems(items: List<Item>?): List<ListItemHolder> {
        val list = ArrayList<ListItemHolder>()
        items?.forEachIndexed { index, item ->
            if (ItemValidator.isValidItem(channel, item) || ItemClassifier.isQaDetailOutItem(item))
                list.add(createItemFromCache(index, item))
        }
        return list
    }

    inner class HeaderFooterListUpdateHelper : ListUpdateHelper() {
        // 如果有headerView或footerView的话，需要+header个数，计算Item对应的position
        override fun getNewListSize(): Int = super.getNewListSize() + headerViewsCount + footerViewsCount

        /**
         * The old size is the adapter's current itemCount, not the size of the old data list.
         */
        override fun getOldListSize(): Int = this@QaDetailListAdapter.itemCount

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Header and footer slots never match. For data slots, both positions drop
            // headerViewsCount, so with one header, adapter position 3 is compared as data index
            // 2.
            return if (isContentPosition(oldItemPosition) && isDataPosition(newItemPosition) == true) {
                super.areContentsTheSame(oldItemPosition - headerViewsCount, newItemPosition - headerViewsCount)
            } else false
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return if (isContentPosition(oldItemPosition) && isDataPosition(newItemPosition) == true) {
                super.areItemsTheSame(oldItemPosition - headerViewsCount, newItemPosition - headerViewsCount)
            } else false
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            logDebug("test_new_qa_detail", "onChanged position: $position, count: $count")
            // Diff positions are already adapter positions because the sizes include headers, so
            // they reach the notify calls unchanged.
            notifyItemRangeChanged(position, count, payload)
        }

        override fun onInserted(position: Int, count: Int) {
            logDebug("test_new_qa_detail", "onInserted position: $position, count: $count")
            notifyItemRangeInserted(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            logDebug("test_new_qa_detail", "onMoved fromPosition: $fromPosition, toPosition: $toPosition")
            notifyItemMoved(fromPosition, toPosition)
        }

        override fun onRemoved(position: Int, count: Int) {
            logDebug("test_new_qa_detail", "onRemoved position: $position, count: $count")
            notifyItemRangeRemoved(position, count)
        }

        fun isFooterPosition(position: Int): Boolean {
            if (this@QaDetailListAdapter.getFooterViewsCount() <= 0) {
                return false
            }

            // Footers follow the headers and the new list. One header, five items and one footer
            // place the footer at position 6.
            val headerSize = this@QaDetailListAdapter.getHeaderViewsCount() + mUpdateList.size
            return position >= headerSize && position < headerSize + this@QaDetailListAdapter.getFooterViewsCount()
        }

        fun isHeaderPosition(position: Int): Boolean {
            if (this@QaDetailListAdapter.getHeaderViewsCount() <= 0) {
                return false
            }

            return position >= 0 && position < this@QaDetailListAdapter.getHeaderViewsCount()
        }

        fun isContentPosition(position: Int): Boolean = !isFooter(position) && !isHeader(position)

        /**
         * This check uses the new list size in mUpdateList, while isContentPosition relies on the
         * inherited isFooter and isHeader.
         */
        fun isDataPosition(position: Int): Boolean = !isFooterPosition(position) && !isHeaderPosition(position)
    }
}
