/*
 * Holds the image view for one template picture and fills it from a TempletePicItem's ratio and
 * URL pair.
 */
package com.tencent.news.qa.templete.view

import android.view.View
import com.tencent.news.extension.findChildView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.qa.templete.TempleteViewIds
import com.tencent.news.skin.SkinHelper

class TempletePicVH(view: View) : BaseViewHolder<ListItemHolder>(view) {

    /**
     * Looked up on first access, then reused for every later bind.
     */
    val imageView: AsyncImageView by lazy {
        findChildView(TempleteViewIds.picImage, view)
    }

    override fun onBindContent(data: ListItemHolder?) {
        // Any other data type, or null, makes this cast throw.
        bindItem(data as TempletePicItem)
    }

    fun bindItem(item: TempletePicItem) {
        imageView.aspectRatio = item.aspectRatio
        SkinHelper.loadImageWithDefault(imageView, item.pair.first, item.pair.second, 0)
    }

}
