/*
 * Shows a tag's name in a list row: the bound item is cast to VerticalTagTypeAModel and its tag
 * info's name goes into a lazily found text view.
 */
package com.tencent.news.tag.biz.vertical.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.TextView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds

class TagNewsModuleViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    val name: TextView by lazy { view.findViewById(ResIds.tagName) }

    override fun onBindContent(e: ListItemHolder) {
        setTagName(e as VerticalTagTypeAModel?)
    }

    fun setTagName(model: VerticalTagTypeAModel?) {
        // Any null link in the chain gives an empty string rather than leaving the old text.
        name.text = model?.item?.getTagInfoItem()?.name ?: ""
    }
}
