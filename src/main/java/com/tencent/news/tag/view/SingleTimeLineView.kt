/*
 * Renders a compact timeline summary for a news item: a rich-text line, an optional title row and
 * a count label, plus a tap that routes to the item's hot event. setData picks one of two text
 * layouts, depending on whether the timeline has a latest entry. It then reports exposure for a
 * clone that carries that choice. The span helpers append to one SpannableStringBuilder in order,
 * and each span covers only the characters it just added.
 */
package com.tencent.news.tag.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.extension.inflateFromContext
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagMiscIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.component.DrawableIds
import com.tencent.news.ui.view.OffsetImageSpan
import com.tencent.news.utils.view.DimenUtils

class SingleTimeLineView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attr, defStyle) {
    private var marginRight = DimenUtils.getPixelSize(ResourceIds.timelineMarginRight)

    /**
     * Pixel size used as both the right and bottom bound of every inline icon.
     */
    private var size = DimenUtils.getPixelSize(ResourceIds.timelineIconSize)

    init {
        inflateFromContext(TagLayoutIds.singleTimeline, context, this, true)
    }

    private val rlEventTitle: RelativeLayout by lazy {
        findViewById<RelativeLayout>(TagViewIds.rlEventTitle)
    }

    private val tvTimelineCount: TextView by lazy {
        findViewById<TextView>(TagViewIds.tvTimelineCount)
    }

    private val tvSpanContent: TextView by lazy {
        findViewById<TextView>(TagViewIds.tvSpanContent)
    }

    /**
     * Bounds run from (left, top) to (size, size). The span takes effect once setImageSpanAtLast
     * attaches it.
     */
    private fun getCircleSpan(drawable: Drawable, left: Int, top: Int): ImageSpan {
        drawable.setBounds(left, top, size, size)
        return OffsetImageSpan(drawable)
    }

    fun setData(item: Item, pageId: String?) {
        // Exposure fields are set on this clone, not on item itself.
        val newItem = item.clone()
        newItem.articletype = "116"

        val timeline = item.getTimeLine()
        // A null timeline hides the view, but the click listener and the exposure report below
        // still run.
        timeline?.let {
            setVisibility(View.VISIBLE)
            // With no latest entry, the title row is hidden and only the count prompt is shown.
            // Otherwise the latest entry's time and description are shown along with the total
            // count.
            if (it.lastData == null) {
                newItem.picShowType = 10051
                rlEventTitle.visibility = View.GONE
                setCountSpanText(timeline.count)
            } else {
                newItem.picShowType = 10050
                rlEventTitle.visibility = View.VISIBLE
                setTimelineSpanText(timeline.lastData!!.desc, timeline.lastData!!.time)
                tvTimelineCount.text = "全部" + timeline.count + "条"
            }
        } ?: setVisibility(View.GONE)

        // A tap does nothing when item has no hotEvent. Otherwise a fresh Item built from the hot
        // event is routed, and newItem is only updated in place.
        setOnClickListener {
            item.hotEvent?.run {
                val listItem = Item().apply {
                    articletype = "116"
                    setId(this@run.cmsId)
                    title = this@run.title
                    hotEvent = this@run
                }
                newItem.hotEvent = this
                newItem.setId(cmsId)
                newItem.title = this.title
                RouterFacade.requestForItem(context, listItem).start()
            }
        }
        // The clone is reported, so the picShowType chosen above travels with the exposure.
        ListExposureReporter().reportExposure(this, newItem)
    }

    private fun setCountSpanText(count: String?) {
        val result = SpannableStringBuilder("了解事件前情后果 查看更多")

        // The highlighted count sits between the prompt and the suffix. A null count leaves just
        // the two texts joined.
        setTimeSpan(count, result)
        result.append("条脉络")
        val span = getCircleSpan(
            SkinHelper.getDrawableRes(DrawableIds.spanEndIcon),
            DimenUtils.getPixelSize(ResourceIds.spanIconOffset), 0
        )
        setImageSpanAtLast(result, span)
        tvSpanContent.text = result
    }

    private fun setImageSpanAtLast(result: SpannableStringBuilder?, span: ImageSpan?) {
        if (result != null && span != null) {
            // The trailing space is the placeholder character that the image span draws over.
            result.append(" ")
            result.setSpan(span, result.length - 1, result.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    private fun setTimeSpan(text: String?, result: SpannableStringBuilder) {
        text ?: return
        val color = SkinHelper.getContextColor(context, ResColors.timeHighlight)
        val span = ForegroundColorSpan(color)
        result.append(text)
        // The span covers only the appended text: with a result length of 8 and text "12", it
        // spans 8 to 10.
        result.setSpan(span, result.length - text.length, result.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    private fun setTimelineSpanText(desc: String?, time: String?) {
        val result = SpannableStringBuilder()
        val span = getCircleSpan(SkinHelper.getDrawableRes(TagMiscIds.timelineDot), 0, 0)

        // The order is dot, space, highlighted time, then description. A null time or desc is
        // simply left out.
        setImageSpanAtLast(result, span)
        result.append(" ")
        setTimeSpan(time, result)
        desc?.let { result.append(it) }
        tvSpanContent.text = result
    }
}
