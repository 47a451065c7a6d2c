/*
 * A list cell that shows an item's abstract in an emoji-capable text view. Long text is
 * force-collapsed with a "全文" ellipsis and expand label, and the view is hidden when there is no
 * abstract. It uses the same layout resource as TypedNewsModel's view type.
 */
package com.tencent.news.ui.listitem

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView
import com.tencent.news.ui.listitem.type.AbsListItemCell
import com.tencent.news.utils.view.ViewUtils

open class EllipsizeTextHolder(context: Context?) : AbsListItemCell(context) {

    /**
     * The view is looked up from the container while the object is being constructed. A layout
     * without abstract_text leaves this null.
     */
    private val textView : EmojiCustomEllipsizeTextView? = container.findViewById(ListResourceIds.abstract_text)

    override fun getLayoutId(): Int {
        return NewsListResourceIds.news_list_item_abstract
    }

    override fun updateAbstract(item: Item?) {
        if (textView == null) {
            return
        }

        // The collapse and ellipsis settings are applied before the text is set. setTextOrGone
        // hides the view when the item or its abstract is missing.
        textView.apply {
            setForceCollapse(true)
            setCustomEllipsize("全文")
            setCustomExpandBtnStr("全文")
            setEllipsizeColor(AttrRes2.ellipsize_text_color)
            ViewUtils.setTextOrGone(this, item?.getAbstract())
        }
    }
}
