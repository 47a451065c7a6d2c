/*
 * Builds a one-line summary for an event item from up to three parts (hot-list rank, read count
 * and update time) joined by " · ". The private getters turn missing or non-numeric fields into
 * numbers, using zero as the fallback, and the has* checks treat zero or negative values as
 * absent. setData assembles the text, shows the hot icon only when there is a rank, and hides the
 * whole view when the item is null or no part applies. setOnImgStyle switches the text to opaque
 * white.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagResourceIdsA
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.utils.dateformat.TimeFormatUtil
import com.tencent.news.utils.text.StringUtil

class EventInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {
    private val hotIcon: ImageView
    private val text: TextView

    init {
        LayoutInflater.from(context).inflate(TagResourceIdsA.eventInfoViewLayout, this, true)
        hotIcon = findViewById(TagViewIds.eventInfoHotIcon)
        text = findViewById(TagViewIds.eventInfoText)
    }

    private fun getReadCount(item: Item): Long {
        // readCount is a string, so null or a value such as "12k" both give 0 and the read-count
        // part is dropped.
        return item.readCount?.toLongOrNull() ?: 0L
    }

    private fun getRanking(item: Item): Int {
        return item.hotEvent?.ranking ?: 0
    }

    private fun getTimeStamp(item: Item): Long {
        return item.timestamp.toLongOrNull() ?: 0L
    }

    private fun hasReadCount(item: Item): Boolean {
        return getReadCount(item) > 0
    }

    private fun hasRanking(item: Item): Boolean {
        return getRanking(item) > 0
    }

    private fun hasTimeStamp(item: Item): Boolean {
        return getTimeStamp(item) > 0
    }

    fun setData(item: Item?) {
        if (item == null) {
            this.visibility = View.GONE
            return
        }
        // The icon is reset on every call so that an earlier item's rank cannot leave it showing.
        hotIcon.visibility = View.GONE
        val sb = StringBuilder()
        var count = 0
        if (hasRanking(item)) {
            hotIcon.visibility = View.VISIBLE
            sb.append("热点榜第${getRanking(item)}名")
            count++
        }
        if (hasReadCount(item)) {
            count++
            if (sb.isNotEmpty()) sb.append(" · ")
            sb.append("${StringUtil.formatLongCount(getReadCount(item))}阅读")
        }
        // The update time is only shown when fewer than two parts are present.
        if (hasTimeStamp(item)) {
            // Example: rank 3 and 12000 reads already make count 2, so the time is dropped; with
            // reads alone, the time becomes the second part.
            if (count < 2) {
                count++
                if (sb.isNotEmpty()) sb.append(" · ")
                sb.append("${TimeFormatUtil.formatTimeLineTime(getTimeStamp(item).toString())}更新")
            }
        }
        text.text = sb.toString()
        // A non-null item with any part makes the view visible again, even after a null item has
        // hidden it.
        this.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    fun setOnImgStyle() {
        text.setTextColor(Color.WHITE)
        text.alpha = 1F
    }
}
