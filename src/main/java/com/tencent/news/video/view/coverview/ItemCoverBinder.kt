/*
 * Forwards cover binding to an ImageBindingBehavior, handing it the held Item and text with the
 * view.
 */
package com.tencent.news.video.view.coverview

import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior

class ItemCoverBinder(private var item: Item?, private var text: String?, private var callback: ImageBindingBehavior<Item?>?) : CoverImageBinder {
    override fun bind(imageView: AsyncImageView?) {
        // Nothing happens when callback is null.
        callback?.bindImage(imageView, item, text)
    }
}
