/*
 * Adds a dated morning or evening header to the car post column list. On view creation it redraws
 * the header from the last timestamp kept in PageIdHolder. Each data load redraws it from the
 * loaded timestamp, which is then stored back there. The timestamp is in seconds, and isDaytime on
 * it picks the day or night icon and the greeting text.
 */
package com.tencent.news.car.page

import android.view.View
import android.widget.TextView
import car.api.model.CarColumnData
import com.tencent.news.car.CarLayouts
import com.tencent.news.car.utils.isDaytime
import com.tencent.news.commentlist.CommentListLayouts
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.ResIds
import com.tencent.news.utils.text.StringUtil

class CarPostColumnFragment : CarColumnListFragment() {
    private val dateText: TextView by lazy { findChildView(ResIds.dateTextId, mRoot) }
    override fun getLayoutResID() = CarLayouts.`car_fragment_star_list`

    override fun onPageCreateView() {
        super.onPageCreateView()
        // Only a positive stored value is shown, so a zero or null holder leaves the header as the
        // layout defines it.
        PageIdHolder.pageId?.takeIf { it > 0 }?.let { showDate(it) }
    }

    override fun onDataLoaded(data: CarColumnData?) {
        super.onDataLoaded(data)
        data?.data?.timestamp?.let { timestamp ->
            showDate(timestamp.toLong())
        }
    }

    private fun showDate(timestampS: Long?) {
        if (timestampS == null) {
            if (titleContainer?.visibility != View.GONE) {
                titleContainer?.visibility = View.GONE
            }
            return
        }
        // Timestamps arrive in seconds, but date formatting needs milliseconds, e.g. 1700000000
        // becomes 1700000000000.
        val timestampMs = timestampS * 1000
        val isAm = isDaytime(timestampS)
        val ampmText = if (isAm) "早" else "晚"
        val iconUrl = if (isAm) {
            "https://static.example/images/day_car_post.png"
        } else {
            "https://static.example/images/night_car_post.png"
        }
        iconImage.setUrl(iconUrl, ImageType.LIST_IMAGE, CommentListLayouts.imageLayout)
        mainTitle.setTextOrHide("欢迎收听今日${ampmText}报")
        dateText.setTextOrHide(StringUtil.formatDateWithSeparator(timestampMs, "."))
        // Visibility is only written when it differs from the wanted state.
        if (titleContainer?.visibility != View.VISIBLE) {
            titleContainer?.visibility = View.VISIBLE
        }
        // Kept in seconds so the next onPageCreateView can redraw the same date before new data
        // arrives.
        PageIdHolder.pageId = timestampS
    }
}
