/*
 * Uses the text-tag layout and shows the raw tag name instead of the display name that the base
 * class uses.
 */
package com.tencent.news.tag.view.tagflow

import android.content.Context
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.news.list.NewsListResourceIds

class TextTagView(context: Context) : BaseTagView(context) {
    override fun getLayoutId(): Int = NewsListResourceIds.textTagLayout

    override fun buildText(info: TagInfoItem): CharSequence {
        return getItemName(info)
    }

    fun getItemName(info: TagInfoItem): String {
        return info.name
    }
}
