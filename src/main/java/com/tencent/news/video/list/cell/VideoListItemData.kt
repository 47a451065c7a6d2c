/*
 * List item model wrapping an Item for video cells. It reports the view type chosen at
 * construction, carries expanded and autoPlay flags writable only inside the module, and holds a
 * freely writable tags set.
 */
package com.tencent.news.video.list.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.DefaultListBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.video.ItemViewTypes

class VideoListItemData(
    item: Item,
    viewType: Int = ItemViewTypes.VIDEO_LIST_CELL,
    hiddenDivider: Boolean = false) : NewsListItem(item) {
    private var cellViewType: Int = viewType
    var expanded: Boolean = false
        internal set
    var autoPlay: Boolean = false
        internal set
    var tags: Set<String> = emptySet()
    init {
        // DefaultListBehavior is skipped only when hiddenDivider is true and the experiment flag
        // is false.
        if (ClientExpHelper.isNormalVideoDetailWithoutDivider() || !hiddenDivider) {
            setSecondaryBehavior(DefaultListBehavior())
        }
    }
    override fun getViewType(): Int {
        return cellViewType
    }

}
