/*
 * A frame layout that inflates its own dislike-mask layout at construction and, through setData,
 * fills an icon, label, description and blurred cover from a dislike option and its list item. The
 * child views are looked up lazily on first access, which is after init has inflated them.
 */
package com.tencent.news.ui.listitem.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.framework.list.cell.view.DislikeOptionView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewDislikeOption
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.DislikeIconRegistry

class DoubleRowVerticalVideoDislikeMask @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DislikeOptionView {

    val icon: AsyncImageView by lazy { findViewById<AsyncImageView>(ResIds.icon) }
    val text: TextView by lazy { findViewById<TextView>(ResIds.text) }
    val blurImage: AsyncImageView by lazy { findViewById<AsyncImageView>(ListResourceIds.blur_cover_image) }
    val dislikeDesc: TextView by lazy { findViewById<TextView>(ListResourceIds.dislike_desc) }

    init {
        // With attachToRoot set to true the inflated children are added straight into this frame,
        // which the lazy findViewById lookups above rely on.
        LayoutInflater.from(context).inflate(NewsListResourceIds.layout_double_row_vertical_video_dislike_mask, this, true)
    }

    override fun setData(item: Item?, option: NewDislikeOption?) {
        // A null option hides the whole mask and returns without clearing the children, so they
        // keep their last content. The next non-null option makes the mask visible again.
        if (option == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        icon.setUrl(DislikeIconRegistry.getDislikeIconUrl(option.menuID), null)
        text.text = option.menuName
        dislikeDesc.text = option.toastText
        // The cover image comes from the item, not the option, and loads as a small image.
        blurImage.setUrl(ListItemUtils.getCoverImageUrl(item), ImageType.SMALL_IMAGE, null)
    }

}
