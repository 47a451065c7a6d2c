/*
 * A row view that inflates its own cell layout and shows an item's title and a formatted time.
 * Binding also makes the row open the item when tapped and reports exposure on every bind.
 */
package com.tencent.news.biz.tag724.cell

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.ResIds
import com.tencent.news.utils.dateformat.DateFormatManager
import com.tencent.news.utils.text.StringUtil

class Tag724ModuleCellItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val timeTv: TextView by lazy {
        findViewById(ResIds.timeText)
    }

    private val titleTv: TextView by lazy {
        findViewById(ResIds.titleText)
    }

    init {
        inflateFromGroup(Cell724Ids.itemLayout, this, true)
        // The inflate must run first, because the lazy lookups find these children only after they
        // exist.
        ViewUtils.resetTextStyle(timeTv)
    }

    fun bindData(item: Item?) {
        // A null item leaves the previous text and click listener in place.
        item ?: return
        titleTv.text = item.title
        // The timestamp is read as seconds and turned into milliseconds before it is formatted for
        // the timeline.
        timeTv.text = DateFormatManager.getInstance().formatTag724TimeLine(StringUtil.parseSecondsToMillis(item.timestamp))

        setOnClickListener {
            RouterFacade.requestForItem(context, item).open()
        }

        // A new reporter is created on each bind, so rebinding reports exposure again.
        ListExposureReporter().reportExposure(this, item)
    }
}
