/*
 * Shows a mask over a list item that describes the dislike option the user picked, with the
 * option's icon, name and toast text over a blurred image of the item. The layout is inflated into
 * this frame during init, and the lazy view lookups resolve only after that, on first use. The
 * public getters hand those same child views to callers. setData fills all four views from the
 * option and the item.
 */
package com.tencent.news.framework.list.cell.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.tencent.news.extension.isTrue
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.model.pojo.NewDislikeOption
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.DislikeIconRegistry

class MixedDislikeMask @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle), DislikeOptionView {

    private val iconView: AsyncImageView by lazy {
        findViewById(com.tencent.news.res.R.id.mask_icon)
    }

    // Weibo items without a cover image fall back to the guest's avatar.
    private fun getBlurImageUrl(item: Item?): String? {
        return ListItemUtils.getCoverImageUrl(item).let {
            when {
                // The cover value is kept as is, even when empty, unless the item reports itself
                // as Weibo.
                it.isNullOrEmpty() && isTrue(item?.isWeiBo()) -> ItemHelper.Helper.getGuestInfo(item).head_url
                else -> it
            }
        }
    }

    val icon: AsyncImageView
        get() = iconView

    private val textView: TextView by lazy {
        findViewById(com.tencent.news.res.R.id.mask_text)
    }

    val text: TextView
        get() = textView

    private val blurImageView: AsyncImageView by lazy {
        findViewById(com.tencent.news.news.list.R.id.mask_blur_image)
    }

    val blurImage: AsyncImageView
        get() = blurImageView

    private val dislikeDescView: TextView by lazy {
        findViewById(com.tencent.news.news.list.R.id.mask_dislike_desc)
    }

    val dislikeDesc: TextView
        get() = dislikeDescView

    init {
        LayoutInflater.from(context).inflate(com.tencent.news.news.list.R.layout.mixed_dislike_mask, this, true)
    }

    override fun setData(item: Item?, option: NewDislikeOption?) {
        if (option == null) {
            // This returns before touching the children, so while hidden they keep the previous
            // option's text and images.
            isVisible = false
            return
        }
        isVisible = true
        // The icon comes from the option's menuID through the registry rather than from the option
        // itself.
        icon.setUrl(DislikeIconRegistry.getDislikeIconUrl(option.menuID), null)
        text.text = option.menuName
        dislikeDesc.text = option.toastText
        blurImage.setUrl(getBlurImageUrl(item), ImageType.SMALL_IMAGE, null)
    }
}
