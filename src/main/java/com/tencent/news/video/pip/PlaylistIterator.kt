/*
 * Walks a copied PipItem list by index: previous() reads the current slot, and next() advances
 * before reading.
 */
package com.tencent.news.video.pip

/**
 * 小屏播放列表迭代器。
 */
class PlaylistIterator(
    items: List<PipItem>,
    private var index: Int = 0,
) : PipItemNavigator {

    private var items: ArrayList<PipItem> = ArrayList(items)

    /**
     * 获取当前内容。
     */
    override fun previous(): PipItem? {
        return items.getOrNull(index)
    }

    /**
     * 获取下一条可用内容。
     */
    override fun next(): PipItem? {
        // The index keeps growing past the end, so each later call returns null.
        index += 1
        return items.getOrNull(index)
    }

}
