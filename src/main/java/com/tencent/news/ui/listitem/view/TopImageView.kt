/*
 * A FrameLayout that inflates a layout holding an image, a title and a top-left label, then fills
 * them from an Item for a channel. The child views and both behavior helpers are lazy, so nothing
 * is looked up or created until setData first runs, after the constructor has inflated the layout.
 * setData binds the title, then the image, then the label.
 */
package com.tencent.news.ui.listitem.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior

class TopImageView : FrameLayout {

    /**
     * This lookup only works once the layout is inflated; its first access is in setData, after
     * construction.
     */
    private val image: AsyncImageView by lazy {
        findChildView(ResIds.image,this) as AsyncImageView
    }
    private val imageBehavior: PictureTitleBehavior by lazy { PictureTitleBehavior() }

    private val leftTopLabel: TextView by lazy {
        findChildView(ResIds.leftTopLabel,this) as TextView
    }

    private val title: TextView by lazy {
        findChildView(ResIds.title,this) as TextView
    }

    private val titleBehavior: TitleTextBehavior by lazy { TitleTextBehavior() }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        inflateFromGroup(NewsListResourceIds.resId268, this, true)
    }

    fun setData(item: Item?, channel: String?) {
        // A null item or channel returns early and leaves any earlier content on screen.
        if (item == null) return
        if (channel == null) return
        titleBehavior.bindTitleView(title, channel, item)
        imageBehavior.loadItemImage(image, item, channel)
        // The label text starts from a single space, with the item and channel, sized by a
        // dimension resource.
        leftTopLabel.text = ListItemUtils.appendUpLabelWithTextSize(" ", channel, item, getDimenFloat(ResourceIds.resId163))
    }
}
