/*
 * List model for the staff pick cover layout. On construction it fixes the pick type and attaches
 * a low-priority behavior and a staff-pick secondary behavior. It exposes a non-blank channel name
 * and a cover date split into year and month-day strings, and it never autoplays video.
 */
package com.tencent.news.ui.listitem.staffpick

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.utils.text.DateUtils2

class StaffPickCoverModel(item: Item) : NewsListItem(item) {

    /**
     * 推荐类型
     */
    val pickType: Int

    init {
        pickType = item.parseTintColor()
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(StaffPickBehavior())
    }

    val channelName: String? get() = item?.getCard()?.chlname?.takeIf { it.isNotBlank() }

    val hasCoverDate: Boolean get() = getCoverDateInfo() != null

    /**
     * 封面时间
     */
    fun getCoverDateInfo(): Pair<String?, String?>? {
        // A missing cover time, or one of zero or less, returns null, which also makes
        // hasCoverDate false.
        val time = item?.staffPickExtraInfo?.coverTime?.takeIf { it.toLong() > 0 } ?: return null
        // The time is taken as seconds and multiplied by 1000 for milliseconds, so 1700000000
        // becomes 1700000000000 before both formats are applied.
        return DateUtils2.formatTime("yyyy", time.toLong() * 1000) to DateUtils2.formatTime("MM.dd", time.toLong() * 1000)
    }

    override fun getViewType(): Int = NewsListResourceIds.staffPickCoverLayout

    override fun isAutoPlayVideo(): Boolean {
        return false
    }
}
