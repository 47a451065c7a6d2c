/*
 * Binds an Item's label data onto text views and hides a view when there is nothing to show.
 * bindLabel shows only the first labelList entry, with its day and night colours, while
 * bindUpLabel fills the corner badge from getUpLabel.
 */
package com.tencent.news.longvideo.tvcategory.cell

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.view.label.TLTextLabelView
import com.tencent.news.utils.view.ViewUtils

object TvCategoryLabels {

    /**
     * 绑定标签
     */
    @JvmStatic
    fun bindLabel(view: TextView?, item: Item?) {
        // A null view or item returns at once without touching visibility, so a recycled view
        // keeps whatever state it had before.
        if (view == null) return
        if (item == null) return
        val tag0 = item.labelList?.firstOrNull()
        if (tag0 == null) {
            view.visibility = View.GONE
            return
        }
        val word = tag0.getWord()
        if (TextUtils.isEmpty(word)) {
            view.visibility = View.GONE
            return
        }

        view.visibility = View.VISIBLE
        view.text = word
        SkinHelper.setTextColors(view, tag0.getTextDayColorInt(), tag0.getTextNightColorInt())
    }

    @JvmStatic
    fun bindUpLabel(view: TLTextLabelView?, item: Item?) {
        if (view == null) return
        if (item == null) return
        val upLabel = item.getUpLabel("")
        val word = upLabel?.getWord() ?: ""
        val empty = TextUtils.isEmpty(word)
        ViewUtils.setVisibleOrGone(view, !empty)
        if (empty) return
        view.setData(upLabel)
    }
}
