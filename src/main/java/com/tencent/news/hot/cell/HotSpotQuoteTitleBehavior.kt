/*
 * Extends the hot-spot title with a trailing quote label when the item's template reports a quote.
 * The label is its own SpannableString styled by SpacedTextSpan and appended after the base title,
 * and both buildTitle and buildText return that combined text.
 */
package com.tencent.news.hot.cell

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.annotation.DimenRes
import com.tencent.news.extension.getDimenInt
import com.tencent.news.extension.getStringById
import com.tencent.news.extension.isTrue
import com.tencent.news.hot.HotDrawableIds
import com.tencent.news.hot.HotStringIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIds

open class HotSpotQuoteTitleBehavior(@DimenRes fontSizeRes: Int = ResourceIds.hotSpotTitleTextSize) : HotSpotTitleBehavior(fontSizeRes) {
    /**
     * Build span for quote title
     */
    override fun buildSpannedTitle(oldTitle: String?, item: Item?): SpannableStringBuilder {
        return super.buildSpannedTitle(oldTitle, item).apply {
            // isTrue makes a null item, template or hasQuote result count as no quote, so only the
            // base title is returned.
            if (item?.hotSpotTemplate?.hasQuote().isTrue()) {
                append(buildQuoteSpan())
            }
        }
    }

    /**
     * quote span
     */
    fun buildQuoteSpan(): SpannableString {
        val quote = getStringById(HotStringIds.quoteLabel)
        val quoteSpan = SpannableString(quote).apply {
            val style = SpacedTextSpan(getDimenInt(HotDrawableIds.quoteSpanSize), HotDrawableIds.quoteSpanColor)
            // The span covers the whole label; with INCLUSIVE_EXCLUSIVE, text inserted at its
            // start would take the style and text at its end would not.
            setSpan(style, 0, quote.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return quoteSpan
    }

    override fun buildTitle(oldTitle: String?, item: Item?): CharSequence = buildSpannedTitle(oldTitle, item)

    /**
     * The cast requires item to be an Item or null; any other type throws ClassCastException.
     */
    override fun buildText(title: String?, item: Any?): CharSequence = buildSpannedTitle(title, item as Item?)
}
