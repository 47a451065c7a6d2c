/*
 * Column variant of DetailShortVideoManager. It reports page changes only for forward moves early
 * in the list, and only when the item's tag info is a column. A type-0 data load re-finds the
 * current item's index and refreshes, and drag-to-dismiss is handled by fading the header widget.
 */
package com.tencent.news.kkvideo.shortvideo.manager

import com.tencent.news.kkvideo.shortvideo.DetailShortVideoManager
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.isColumn
import com.tencent.news.widget.verticalviewpager.VerticalViewPager

class ColumnShortVideoManager : DetailShortVideoManager() {

    /**
     * With the trigger at 3, a move from 0 to 1 reports, a move from 4 to 5 does not, and equal or
     * backward positions never report.
     */
    override fun shouldReportPageChange(oldPosition: Int, newPosition: Int): Boolean {
        return oldPosition < newPosition
                && oldPosition < ColumnPreloadConfig.columnPreloadTrigger
                && item.getTagInfoItem().isColumn()
    }

    override fun onDataLoadedWithType(type: Any?, list: List<Item>?) {
        if (type == 0) {
            updateCurrentIndex(list)
        }
    }

    fun updateCurrentIndex(list: List<Item>?) {
        val currentItem = currentContainer?.getData()
        // A null list skips this step. Otherwise indexOf's result, -1 when the item is absent,
        // becomes currentPosition before refresh.
        list?.indexOf(currentItem)?.let {
            currentPosition = it
            refresh()
        }
    }

    override fun shouldDismiss(pager: VerticalViewPager?, value: Float): Boolean {
        headerWidget?.let {
            it.setAlpha(value)
            dismissPending = true
            return true
        }
        return false
    }

    override fun onFling(pager: VerticalViewPager?, value: Float) {
        headerWidget?.reset()
    }
}
