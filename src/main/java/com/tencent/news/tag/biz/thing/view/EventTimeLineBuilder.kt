/*
 * Turns an event timeline module into one styled text block. Each entry becomes its title followed
 * by its abstract, with the title bolded and an optional serial number margin. A blank line sized
 * by a span separates entries. Entries whose text is blank are skipped, but they still use up a
 * position.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.speciallist.model.EventTimeLineModule
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.widget.simpletext.LineHeightAdjustSpan
import com.tencent.news.widget.simpletext.NumberLeadingMarginSpan
import com.tencent.news.widget.simpletext.RichTextFactory

class EventTimeLineBuilder {
    companion object {
        @JvmStatic
        fun buildEventTimeLineText(context: Context, module: EventTimeLineModule?): SpannableStringBuilder {
            return SpannableStringBuilder().apply {
                module?.data?.forEachIndexed { index, eventTimeLine ->
                    val count = index + 1
                    // A missing or empty title or abstract becomes an empty string, so the joins
                    // below never see null.
                    val timeStr = eventTimeLine.item?.title?.takeIf { it.isNotEmpty() }?.toString() ?: ""
                    val desStr = eventTimeLine.item?.abstract?.takeIf { it.isNotEmpty() }?.toString() ?: ""
                    // 标题非空时才在其后加空格
                    val totalStr = "${if (timeStr.isEmpty()) "" else "$timeStr "}${desStr}".takeIf { it.trim().isNotEmpty() } ?: return@forEachIndexed
                    val richEvent = RichTextFactory.createWithAppContext(totalStr).apply {
                        // Bold is applied only when the title has non-blank text, and only if
                        // highlightFirst returns a non-null result.
                        timeStr.takeIf { it.trim().isNotEmpty() }?.let {
                            highlightFirst(it)?.bold()
                        }
                        // Serial numbers are drawn only when order_show is "1". The margin span
                        // covers the entry's whole text, from 0 to totalStr.length.
                        if (StringUtil.isSameOrBothEmpty(module.order_show, "1")) {
                            setSpan(
                                NumberLeadingMarginSpan(
                                    count,
                                    SkinHelper.getContextColor(context, AttrRes2.attrGroup5),
                                    DimenUtils.getDimenPxInt(ResourceIds.serialNumberMargin)
                                ),
                                0, totalStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    append(richEvent)
                    // No separator is added after the entry at the last index of data.
                    if (index != module.data.size - 1) {
                        // 在两个事件之间需要空行
                        append("\n")
                        // 添加换行符
                        val start = length
                        append("\n")
                        setSpan(
                            LineHeightAdjustSpan(
                                // 空行大小通过sp设置行间距实现
                                DimenUtils.getDimenPxInt(ResourceIds.eventLineSpacing)
                            ), start, start + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
    }
}
