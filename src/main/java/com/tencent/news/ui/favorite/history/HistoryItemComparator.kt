/*
 * Orders history rows so that rows whose list item HistoryManager counts as played enough come
 * first. All other pairs compare equal, so a stable sort keeps their existing order.
 */
package com.tencent.news.ui.favorite.history

class HistoryItemComparator : Comparator<Any?> {
    override fun compare(lhs: Any?, rhs: Any?): Int {
        // The cast throws ClassCastException for any non-null element that is not a HistoryDbItem.
        return compareItems(lhs as HistoryDbItem?, rhs as HistoryDbItem?)
    }

    fun compareItems(lhs: HistoryDbItem?, rhs: HistoryDbItem?): Int {
        // A null row on either side makes the pair compare equal.
        lhs ?: return 0
        rhs ?: return 0
        // isPlayedEnough 为 true 的条目排在前面
        val item1 = lhs.list_item
        val item2 = rhs.list_item

        val item1Ok = HistoryManager.getInstance().isPlayedEnough(item1)
        val item2Ok = HistoryManager.getInstance().isPlayedEnough(item2)

        return when {
            item1Ok && !item2Ok -> {
                -1
            }
            !item1Ok && item2Ok -> {
                1
            }
            else -> {
                0
            }
        }
    }
}
