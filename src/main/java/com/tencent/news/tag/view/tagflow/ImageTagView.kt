/*
 * Uses the image-tag layout and draws the icon with the white icon binding instead of the base
 * class's colour icon binding.
 */
package com.tencent.news.tag.view.tagflow

import android.content.Context
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.utilshelper.bindWhiteIcon

class ImageTagView(context: Context) : BaseTagView(context) {
    override fun getLayoutId(): Int = NewsListResourceIds.imageTagLayout

    override fun loadImage(info: TagInfoItem) {
        imageView?.let {
            it.bindWhiteIcon(info)
        }
    }
}
