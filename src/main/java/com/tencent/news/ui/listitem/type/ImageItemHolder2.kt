/*
 * A HotScoreItem variant with its own layout that carries an extra image, loaded after the base
 * class binds the rest of the item.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.R
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior

open class ImageItemHolder2(context: Context) : HotScoreItem(context) {
    private val imageBehavior: PictureTitleBehavior = PictureTitleBehavior()
    private var imageView2: AsyncImageView? = null

    override fun setItemData(item: Item?, channel: String?, position: Int) {
        super.setItemData(item, channel, position)

        // getItem() is used so the image follows the item the base class stored.
        imageBehavior.loadItemImage(imageView2, getItem(), channel)
    }

    override fun getLayoutId(): Int {
        return com.tencent.news.newsdetail.R.layout.hot_score_image_item
    }

    override fun findViews() {
        super.findViews()

        // Without a container imageView2 stays null, and loadItemImage then receives null.
        val group = container ?: return
        imageView2 = group.findViewById<AsyncImageView>(R.id.image)
    }
}
