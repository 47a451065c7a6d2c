/*
 * Builds list item titles that end with an image tag span. buildTitle adds the prefix tag straight
 * away, without measuring anything. bindTitleView then posts a second pass which, once the view is
 * attached, measures the TextView and cuts an ellipsized last line back far enough to fit the tag.
 * The results for the prefix and suffix tags both go to SkinHelper.setTextSpannable. buildText and
 * bindText forward to the title methods.
 */
package com.tencent.news.utilshelper

import android.text.Spannable
import android.text.SpannableString
import android.widget.TextView

import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.behavior.ItemTextBehavior
import com.tencent.news.ui.view.OffsetImageSpan
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

import rx.functions.Func0

class TagSpanBehavior(
    var prefixTagView: OffsetImageSpan?,
    var suffixTagView: OffsetImageSpan?,
    func: Func0<CanInterceptListener?>?,
) : ItemTextBehavior(func) {

    override fun buildTitle(title: String?, item: Item?): CharSequence {
        // 构建原始文本
        val originalText = super.buildTitle(title, item)

        // With no container to measure, the tag is appended after the full text and nothing is
        // cut.
        val displaySpan = buildEllipsizedTitle(originalText, prefixTagView, null)

        return displaySpan
    }

    private fun buildEllipsizedTitle(
        originalText: CharSequence,
        suffixTagView: OffsetImageSpan?,
        suffixTagContainer: TextView?,
    ): SpannableString {
        if (suffixTagView == null) {
            return SpannableString(originalText)
        }

        var layout = suffixTagContainer?.getLayout()
        // No measuring is needed when there is no layout or the text uses fewer lines than the
        // maximum; the tag just follows the text.
        if (suffixTagContainer == null || layout == null || suffixTagContainer.getLineCount() < suffixTagContainer.getMaxLines()) {
            return createSpannableWithTag(originalText, suffixTagView)
        }

        // Three spaces are appended to the view text as room for the tag before the ellipsis of
        // the last line is read; the original view text is put back afterwards.
        val originalViewText = suffixTagContainer.getText()
        ViewUtils.setText(suffixTagContainer, "${originalViewText}   ")
        layout = suffixTagContainer.getLayout() ?: layout
        suffixTagContainer.setText(originalViewText)

        // Ellipsis count of the last allowed line; zero means the text fits there and needs no
        // cutting.
        val ellipsisCount = layout.getEllipsisCount(suffixTagContainer.getMaxLines() - 1)
        if (ellipsisCount <= 0) {
            return createSpannableWithTag(originalText, suffixTagView)
        }

        val layoutText = layout.getText()
        // Position of the first ellipsis character in the laid-out text; any cut is made at or
        // before it.
        val ellipsisIndex = layoutText.indexOf("\u2026")
        if (ellipsisIndex == -1) {
            return createSpannableWithTag(originalText, suffixTagView)
        }

        val tagSpaceWidth = 18
        val tagHeight: Int = DimenUtils.getDimension(ResourceIds.tagWidth).toInt()
        // Room needed for the tag: 18 dp in pixels, plus the dimension read into tagHeight, plus
        // the width of one ellipsis in the view's paint.
        val tagWidth = AdaptStrategy.DensityUtils.dpToPx(tagSpaceWidth) + tagHeight + suffixTagContainer.paint.measureText("\u2026").toInt()
        val maxLineWidth = suffixTagContainer.getWidth()
        // Steps back one character at a time from the ellipsis until the space from that
        // character's x position to the right padding edge is at least tagWidth.
        for (i in 0..<ellipsisIndex) {
            val pos = ellipsisIndex - i
            val lineWidth = (maxLineWidth.toFloat() - layout.getPrimaryHorizontal(pos) - suffixTagContainer.getPaddingRight()).toInt()

            if (lineWidth < tagWidth) {
                continue
            }

            val newText = layout.getText().subSequence(0, pos).toString()
            // If the ellipsis position already fits (i == 0) or no text would remain, the loop
            // stops and the uncut text gets the tag.
            if (StringUtil.isEmpty(newText) || i == 0)
                break

            // For example, a cut at 20 characters keeps the first 20 laid-out characters, adds an
            // ellipsis, and then the tag is appended.
            val finalText = newText + "\u2026"

            return createSpannableWithTag(finalText, suffixTagView)
        }

        return createSpannableWithTag(originalText, suffixTagView)
    }

    private fun createSpannableWithTag(text: CharSequence, tagView: Any?): SpannableString {
        // Three spaces are added, and the span covers only the first of them; for example, "abc"
        // puts the tag on index 3 of "abc   ".
        val newText = text.toString() + "   "
        val spannableString = SpannableString(newText)
        spannableString.setSpan(tagView, text.length, text.length + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return spannableString
    }

    override fun bindTitleView(containerView: TextView?, title: String?, item: Item?) {
        super.bindTitleView(containerView, title, item)

        if (containerView == null) return

        // Posted to run later on the view's queue, so the bound text can be laid out before the
        // width and layout are read.
        containerView.post { applyTagsAfterLayout(containerView, title, item) }
    }

    private fun applyTagsAfterLayout(containerView: TextView, title: String?, item: Item?) {
        val text = containerView.isAttachedToWindow()
        // A view that is detached before the posted task runs keeps the text it was bound with.
        if (!text) return

        val displaySpanPrefix = buildEllipsizedTitle(super.buildTitle(title, item), prefixTagView, containerView)
        val displaySpanSuffix = buildEllipsizedTitle(super.buildTitle(title, item), suffixTagView, containerView)

        SkinHelper.setTextSpannable(containerView, displaySpanPrefix, displaySpanSuffix)
    }

    override fun buildText(text: String?, param: Any?): CharSequence {
        // param is cast to Item?, so any non-null value that is not an Item throws here.
        return buildTitle(text, param as Item?)
    }

    override fun bindText(containerView: TextView?, text: String?, param: Any?) {
        bindTitleView(containerView, text, param as Item?)
    }
}
