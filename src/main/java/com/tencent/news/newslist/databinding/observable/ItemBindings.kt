/*
 * Creates one TextBinding and one ImageBinding from the given behaviors and keeps both in step
 * with a single item and tag. Views are bound later through each binding's own bind call, for
 * example from BindingAdapters.
 */
package com.tencent.news.newslist.databinding.observable

import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.databinding.ImageBinding
import com.tencent.news.newslist.databinding.TextBinding
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.TextBindingBehavior

/**
 * Holds a [TextBinding] and an [ImageBinding] and passes the same item and tag to both.
 */
class ItemBindings(
    textBehavior: TextBindingBehavior<Item>,
    imageBehavior: ImageBindingBehavior<Item>
) {
    val textBinding: TextBinding = TextBinding(textBehavior)
    val imageBinding: ImageBinding = ImageBinding(imageBehavior)

    /**
     * Only stores state and touches no view, so a view shows the new item only after bindText or
     * bindImage runs again.
     */
    fun bindItem(it: Item?, tag: String) {
        textBinding.run {
            setItem(it)
            setTextTag(tag)
        }
        imageBinding.run {
            setItem(it)
            setImageTag(tag)
        }
    }
}
