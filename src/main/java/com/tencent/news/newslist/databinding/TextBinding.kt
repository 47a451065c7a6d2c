/*
 * Stores an item and a text tag ahead of time, then passes both with a view to the behavior when
 * bindText runs.
 */
package com.tencent.news.newslist.databinding

import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.behavior.TextBindingBehavior

/**
 * Binds an item's text to a [TextView] through a [TextBindingBehavior].
 */
class TextBinding(var behavior: TextBindingBehavior<Item>) {
    private var item: Item? = null
    private var textTag: String = ""
    fun setItem(it: Item?) {
        this.item = it
    }

    fun setTextTag(tag: String) {
        this.textTag = tag
    }

    fun bindText(view: TextView) {
        // The argument order here is view, tag, item, which differs from ImageBinding's view,
        // item, tag.
        behavior.bindText(view, textTag, item)
    }
}
