/*
 * Chooses and binds the hot-spot title: a non-empty mainTitle from the item's hotSpotTemplate
 * wins, otherwise the base behavior's choice is used. bindTitleView sizes the text from the chosen
 * title's length, then sets the spanned title, which subclasses may extend.
 */
package com.tencent.news.hot.cell

import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.annotation.DimenRes
import com.tencent.news.extension.getDimenInt
import com.tencent.news.hot.utils.HotSpotTemplateFontSize
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils

/**
 * 热点专用的TitleBehavior，主要负责选择合适的标题展示
 */
open class HotSpotTitleBehavior(@DimenRes var fontSizeRes: Int) : TitleTextBehavior() {

    /**
     * Binds the title of [item] to [view]
     */
    override fun bindText(view: TextView?, oldTitle: String, item: Any?) {
        bindTitleView(view, oldTitle, item as Item?)
    }

    override fun bindTitleView(view: TextView?, oldTitle: String?, item: Item?) {
        titleView = view
        // Null becomes empty and newlines are removed only to measure; the length passed to the
        // size lookup counts this flattened text, not the spanned text set below.
        val text = StringUtil.replaceNewlines(StringUtil.nullToEmpty(chooseTitleText(oldTitle, item)), "")
        val titleSize = HotSpotTemplateFontSize.getItemTitleSize(item, text.length, getDimenInt(fontSizeRes))
        ViewUtils.setTextSizePx(view, titleSize)
        // buildSpannedTitle calls chooseTitleText again and subclasses may append more, such as a
        // quote label, so the shown text can be longer than the measured one.
        ViewUtils.setTextValue(view, buildSpannedTitle(oldTitle, item))
    }

    open fun buildSpannedTitle(oldTitle: String?, item: Item?): SpannableStringBuilder = SpannableStringBuilder().apply {
        append(chooseTitleText(oldTitle, item))
    }

    /**
     * Title text as [mainTitle] overriding builtin title choices
     *
     * @return [mainTitle] in template, or the default title if empty
     */
    override fun chooseTitleText(oldTitle: String?, item: Item?): String {
        val mainTitle = item?.hotSpotTemplate?.mainTitle
        // A missing template and an empty string both count as no main title and fall back to the
        // base choice.
        return if (mainTitle.isNullOrEmpty()) {
            super.chooseTitleText(oldTitle, item)
        } else {
            mainTitle
        }
    }

    override fun buildTitle(oldTitle: String?, item: Item?): CharSequence = buildSpannedTitle(oldTitle, item)

    /**
     * The cast requires item to be an Item or null; any other type throws ClassCastException.
     */
    override fun buildText(title: String?, item: Any?): CharSequence = buildSpannedTitle(title, item as Item?)
}
