/*
 * A tag label that shows a label's word and reports itself through ElementReporter as element
 * em_item_article with exposure on. The report is keyed by a unique id and carries parameters
 * built from the label's report info.
 */
package com.tencent.news.ui.view.label

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ItemReportParams

class TLLabelRelatedTagView : LinearLayout, LabelItemView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(NewsListResourceIds.label_related_tag_view, this, true)
    }

    private val tagNameTextLazy = lazy {
        findViewById<TextView>(ResIds.tag_name_text)
    }

    private val tagNameText: TextView
        get() = tagNameTextLazy.value

    override fun setData(item: ListItemLeftBottomLabel?) {
        // 文案
        tagNameText.text = item?.word
        // Reporting runs on every bind, even for a null item. In that case the text is cleared and
        // the id falls back to this view's hash code.
        report(item)
    }

    private fun report(item: ListItemLeftBottomLabel?) {
        // 使用自动化上报
        ElementReporterBuilder()
            .setElementWithId(this, "em_item_article")
            .setEnableExposure(true)
            .setUniqueId(getUniqueId(item))
            .putParams(ItemReportParams.getItemReportMap(item?.reportItemInfo))
            .report()
    }

    override fun getViewType(): Int = 99

    private fun getUniqueId(item: ListItemLeftBottomLabel?): String {
        // For moduleId m1 and articleUUID a9 the id is m1_a9. A null item or null report info
        // gives the view's hashCode as text, which is tied to this view instance rather than to
        // the content.
        return item?.reportItemInfo?.run { "${moduleId}_$articleUUID" } ?: "${hashCode()}"
    }
}
