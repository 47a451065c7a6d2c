/*
 * Stores an item and an image tag that are set ahead of time, then passes them with a view to the
 * behavior when bindImage runs.
 */
package com.tencent.news.newslist.databinding

import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior

/**
 * Binds an item's image to an [AsyncImageView] through an [ImageBindingBehavior].
 */
class ImageBinding(var behavior: ImageBindingBehavior<Item>) {
    private var item: Item? = null
    private var imageTag: String = ""
    fun setItem(it: Item?) {
        this.item = it
    }

    fun setImageTag(tag: String) {
        this.imageTag = tag
    }

    /**
     * Reads the stored item and tag when called, so it uses whatever the setters last set, or a
     * null item if setItem never ran.
     */
    fun bindImage(view: AsyncImageView) {
        behavior.bindImage(view, item, imageTag)
    }
}
