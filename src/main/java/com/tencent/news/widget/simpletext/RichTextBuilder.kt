/*
 * Marks parts of a fixed text and styles them through chained calls. A highlight or select call
 * replaces the current selection of character ranges. Each styling call then sets one new span
 * over every range in that selection, so selecting must come before styling, and a later selection
 * leaves earlier spans in place. Styling with an empty selection adds nothing, and every method
 * returns the builder itself.
 */
package com.tencent.news.widget.simpletext

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.ClickableSpan
import android.text.TextPaint
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.tencent.news.bws.view.simpleText.TextRange
import com.tencent.news.font.api.service.PaintFontService
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.adapt.AdaptStrategy.DensityUtils

open class RichTextBuilder(private val context: Context, text: CharSequence) : SpannableString(text) {

    /**
     * Runs the given action on click. Because super is not called, the link color is not applied,
     * and underlining is forced off, so the text keeps its own look.
     */
    class ActionClickSpan(private val action: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            this.action.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    /**
     * Current selection as start-inclusive, end-exclusive ranges: cleared by each selection call
     * and read by every styling call.
     */
    private val ranges: MutableList<TextRange> = mutableListOf()
    private var textColor: Int = 0

    /**
     * Selects every index that IndexFinder reports, and each range runs text.length characters
     * from that index.
     */
    fun highlightAll(text: String): RichTextBuilder? {
        ranges.clear()
        IndexFinder.findAllIndexes(this.toString(), text)
            .forEach {
                ranges += TextRange(it, it + text.length)
            }
        return this
    }

    fun fontSize(fontSize: Int,isSp: Boolean = false): RichTextBuilder? {
        ranges.forEach {
            // With isSp, the size goes through DensityUtils.dpToTargetPx and is set as pixels;
            // otherwise AbsoluteSizeSpan takes it as dip.
            if(isSp) setSpan(AbsoluteSizeSpan(DensityUtils.dpToTargetPx(fontSize)), it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            else setSpan(AbsoluteSizeSpan(fontSize, true), it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    fun setTextColor(@ColorRes color: Int): RichTextBuilder? {
        // The resource is resolved once, so every range gets the same color int.
        textColor = ContextCompat.getColor(context, color)

        ranges.forEach {
            setSpan(ForegroundColorSpan(textColor), it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    fun highlightFirst(text: String): RichTextBuilder? {
        ranges.clear()
        // indexOf gives -1 when text is absent, so the selection then stays empty.
        val index = this.toString().indexOf(text)
        if (index >= 0) ranges += TextRange(index, index + text.length)
        return this
    }

    fun highlightLast(text: String): RichTextBuilder? {
        ranges.clear()
        // lastIndexOf gives -1 when text is absent, so the selection then stays empty.
        val index = this.toString().lastIndexOf(text)
        if (index >= 0) ranges += TextRange(index, index + text.length)
        return this
    }

    fun selectRange(start: Int, end: Int): RichTextBuilder? {
        ranges.clear()
        // end is inclusive: selectRange(2, 4) stores [2, 5), which styles characters 2, 3 and 4.
        ranges += TextRange(start, end + 1)
        return this
    }

    fun applyServiceFont(): RichTextBuilder? {
        ranges.forEach {
            // The service is looked up for each range, and each range gets its own span from
            // createSpan.
            val fontService = Services.get(PaintFontService::class.java)
            setSpan(fontService?.createSpan(), it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    fun roundBackground(
        @ColorRes backgroundColor: Int,
        @ColorRes textColor: Int,
        cornerRadius: Int,
        horizontalPadding: Int,
        verticalPadding: Int
    ): RichTextBuilder? {
        ranges.forEach {
            // The span takes textColor before backgroundColor, the reverse of this method's
            // parameter order.
            setSpan(RoundBackgroundSpan(textColor, backgroundColor, cornerRadius, horizontalPadding, verticalPadding), it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    fun bold(): RichTextBuilder? {
        ranges.forEach {
            setSpan(StyleSpan(Typeface.BOLD), it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    fun onClick(action: () -> Unit): RichTextBuilder? {
        ranges.forEach {
            // Each range gets its own ActionClickSpan, and all of them run the same action.
            setSpan(ActionClickSpan(action), it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    companion object
}
