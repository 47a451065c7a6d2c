/*
 * Album variant of DetailShortVideoManager. It reports page changes only for forward moves near
 * the start of a video album. After a type-0 data load it re-syncs the current position, and it
 * hands dismiss drags to the header widget.
 */
package com.tencent.news.kkvideo.shortvideo.manager

import com.tencent.news.kkvideo.shortvideo.DetailShortVideoManager
import com.tencent.news.model.pojo.Item
import com.tencent.news.widget.verticalviewpager.VerticalViewPager

class AlbumShortVideoManager : DetailShortVideoManager() {

    /**
     * With the trigger at 3, a move from 2 to 3 reports, a move from 3 to 4 does not, and backward
     * moves never report.
     */
    override fun shouldReportPageChange(oldPosition: Int, newPosition: Int): Boolean {
        return oldPosition < newPosition
                && oldPosition < AlbumPreloadConfig.albumPreloadTrigger
                && isVideoAlbum()
    }

    override fun onDataLoadedWithType(type: Any?, list: List<Item>?) {
        if (type == 0) {
            updateCurrentIndex(list)
        }
    }

    fun updateCurrentIndex(list: List<Item>?) {
        val currentItem = currentContainer?.getData()
        list?.indexOf(currentItem)?.let {
            currentPosition = it
            refresh()
        }
    }

    /**
     * When a header widget exists, it fades to value, dismissPending is set and true is returned;
     * otherwise this returns false.
     */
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
