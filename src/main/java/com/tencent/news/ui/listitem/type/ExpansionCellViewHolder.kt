/*
 * Binds an expansion cell: the list calls onBindContent, which hands the model to
 * bindExpansionData, and that copies the item's "expansion_word" and "expansion_icon" extra data
 * into a text view and an icon-font view. Both views are looked up lazily on first use.
 */
package com.tencent.news.ui.listitem.type

import android.view.View
import android.widget.TextView
import com.tencent.news.extension.findChildView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.ui.listitem.dataholder.NewsPreBindModel

class ExpansionCellViewHolder(view: View) : BaseNewsViewHolder<NewsPreBindModel>(view) {

    private val text by lazy { findChildView<TextView>(ListResourceIds.resId2131304254, view) }

    private val icon by lazy { findChildView<IconFontView>(ListResourceIds.resId2131304253, view) }

    override fun onBindContent(listItemModel: ListItemHolder?) {
        // A null model or one of another type makes this cast throw.
        bindExpansionData(listItemModel as NewsPreBindModel)
    }

    fun getIconView(): IconFontView {
        return icon
    }

    fun getTextView(): TextView {
        return text
    }

    fun bindExpansionData(model: NewsPreBindModel?, ) {
        val item = model?.getItem() ?: return
        // A missing, non-String or empty word leaves the text view as it was.
        item.getExtraData("expansion_word")
            .let { it as? String }
            ?.takeIf { it.isNotEmpty() }?.let {
                getTextView().text = it
            }
        item.getExtraData("expansion_icon")
            .let { it as? Int }
            ?.takeIf { it != 0 }?.let {
                getIconView().text = context.resources.getString(it)
            }

    }

}
