/*
 * Builds an item's title text with its source appended in a smaller, separately skinned style.
 * buildText casts the data to Item and defers to buildTitle. buildTitle takes the title chosen by
 * chooseTitleText, adds the up label through ListItemUtils at the title text size, then calls
 * appendSource. Each method yields to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.ui.listitem.behavior

import android.text.Spannable
import android.text.SpannableString
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.ui.listitem.ListItemDimens
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.view.text.SkinTextSpan

/**
 * 将 item.source 附着在标题后方的行为实现。
 */
class SourceTextBehavior : TitleTextBehavior() {

    init {
        val redirector = PatchRedirectCenter.getRedirector(27067, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun buildText(channel: String?, data: Any?): CharSequence {
        val redirector = PatchRedirectCenter.getRedirector(27067, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, channel, data) as CharSequence
        }
        // Data that is not an Item becomes null here rather than failing the cast.
        return buildTitle(channel, data as? Item)
    }

    override fun buildTitle(channel: String?, data: Item?): CharSequence {
        val redirector = PatchRedirectCenter.getRedirector(27067, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, channel, data) as CharSequence
        }
        val finalTitle = chooseTitleText(channel, data)
        val titleSpan = android.text.SpannableStringBuilder()
        titleSpan.append(ListItemUtils.appendUpLabelWithTextSize(finalTitle, channel, data, ListItemDimens.titleTextSize()))
        appendSource(data, titleSpan)
        return titleSpan
    }

    fun appendSource(data: Item?, titleSpan: android.text.SpannableStringBuilder) {
        val redirector = PatchRedirectCenter.getRedirector(27067, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, data, titleSpan)
            return
        }
        val source = data?.source
        // With a null or empty source nothing is added, not even the separating space.
        if (source.isNullOrEmpty()) return
        titleSpan.append(" ")
        // The span covers only the source, so the space keeps the title's style; e.g. with title
        // "Hello" and source "ABC", and an up label that adds nothing, the result is "Hello ABC"
        // with the span on offsets 6 to 9.
        val sourceSpan = SpannableString(source).apply {
            setSpan(
                SkinTextSpan(ListItemDimens.sourceTextSize(), AttrRes2.attrGroup4Sub10),
                0,
                source.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        titleSpan.append(sourceSpan)
    }
}
