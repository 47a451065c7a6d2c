/*
 * Shows the day of month and the weekday for an item's timestamp, and hides both text views when
 * the timestamp is not positive. The timestamp is treated as seconds and read through
 * java.util.Date's getters, which use the default time zone.
 */
package com.tencent.news.ui.morningpaper.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.VisibleForTesting

import com.tencent.news.extension.toLongOrZero
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.utils.text.DateUtils2

import java.util.Date

class MorningPaperHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    @VisibleForTesting
    var dateTv: TextView
    @VisibleForTesting
    var dayTv: TextView

    init {
        inflate(context, HotLayoutIds.layoutId47, this)
        dateTv = findViewById(ResIds.dateTv)
        dayTv = findViewById(ResIds.dayTv)
    }

    fun setData(item: Item) {
        val timestamp = item.timestamp.toLongOrZero()
        // A value of zero or below hides both fields but leaves their old text in place.
        if (timestamp <= 0) {
            dateTv.visibility = View.GONE
            dayTv.visibility = View.GONE
            return
        }

        // Date takes milliseconds; for example, 1700000000 seconds becomes 1700000000000.
        val date = Date(timestamp * 1000)

        var dateStr = date.date.toString()
        // Date.date is the day of the month, 1 to 31; 7 becomes "07", while 15 stays "15".
        if (date.date < 10) {
            dateStr = "0$dateStr"
        }
        dateTv.text = dateStr
        // Date.day is the weekday, 0 to 6 with Sunday as 0, and is used directly as the index into
        // the resource strings.
        dayTv.text = "周" + DateUtils2.getResourceStrings()[date.day]
        // Shown again, because an earlier call may have hidden these views.
        dateTv.visibility = View.VISIBLE
        dayTv.visibility = View.VISIBLE
    }
}
