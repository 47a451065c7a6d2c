/*
 * A series list item that shows a formatted timestamp in the author-info slot and keeps the play
 * count hidden. timeText is passed to VideoLabelConfig as indexType when the item behavior is
 * created.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage

import android.content.Context
import android.view.View
import com.tencent.news.kkvideo.detail.longvideo.config.VideoLabelConfig
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.behavior.TextBindingBehavior
import com.tencent.news.ui.listitem.type.VideoSeriesListItem
import com.tencent.news.utils.dateformat.TimeFormatUtil
import com.tencent.news.utils.view.ViewUtils

class TimeListItem(context: Context) : VideoSeriesListItem(context) {

    private var timeText: String? = null

    override fun createItemBehavior(): TextBindingBehavior<Item> {
        // timeText is read only here, so a later setTimeText call does not change a behavior that
        // already exists.
        return VideoLabelConfig(::getOperatorHandler).apply {
            indexType = timeText
        } as TextBindingBehavior<Item>
    }

    override fun setPlayCountVisible(visible: Boolean) {
        playCountView?.apply {
            // The visible argument is ignored. The view is set to GONE, and only when it is not
            // GONE already.
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
    }

    override fun bindAuthorInfo(item: Item?) {
        // A null item leaves the author-info text empty.
        ViewUtils.setTextValue(authorInfoView, item?.let { TimeFormatUtil.formatTimeString(it.timestamp) }.orEmpty())
    }

    fun setTimeText(time: String?) {
        timeText = time
    }

}
