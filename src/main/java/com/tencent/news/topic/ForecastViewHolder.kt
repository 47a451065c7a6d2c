/*
 * Holds the views of one forecast cell and, once the parent has had a chance to lay out, sets the
 * cell's width from the parent's measured width so that about three cells share it.
 */
package com.tencent.news.topic

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.mainpage.tab.news.R
import com.tencent.news.utils.adapt.floatToPx
import com.tencent.news.utils.adapt.intToSp
import com.tencent.news.utils.view.ViewUtils

class ForecastViewHolder(view: View, group: ViewGroup) : RecyclerView.ViewHolder(view) {

    lateinit var maxTempView: TextView
    lateinit var minTempView: TextView
    lateinit var weatherView: TextView
    lateinit var dateView: TextView
    lateinit var iconView: AsyncImageView

    init {
        maxTempView = view.findViewById(R.id.forecast_max_degree)
        minTempView = view.findViewById(R.id.forecast_min_degree)
        weatherView = view.findViewById(R.id.forecast_weather_name)
        dateView = view.findViewById(R.id.forecast_time)
        iconView = view.findViewById(R.id.forecast_weather_icon)

        // Posted so the width is read on a later pass of the main thread's message queue, when the
        // parent's measuredWidth is more likely to be set.
        group.post { adjustImageSize(group, view) }
    }

}

private fun adjustImageSize(group: ViewGroup, view: View) {
    // 按父容器宽度三等分，换算后过窄时改用固定宽度
    val width = (group.measuredWidth - 14.floatToPx()) / 3

    // Example: an sp value of 70 is below 80, so the cell takes 110.floatToPx() instead of the
    // computed third.
    val widthSp = width.intToSp()
    ViewUtils.setWidthValue(view, (if (widthSp < 80) 110.floatToPx() else width).toIntOrZero())
}
