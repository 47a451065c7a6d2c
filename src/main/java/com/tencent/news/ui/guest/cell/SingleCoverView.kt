/*
 * Draws one selectable cover: an image with a caption. The layout is inflated into this
 * `FrameLayout` in `init`, and its children are found lazily on first use. `setData` fills the
 * image and text. `refreshSelectStatus` separately recolors the rounded border from the skin's
 * selected or normal color.
 */
package com.tencent.news.ui.guest.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.biz.user.UserIds
import com.tencent.news.biz.user.UserLayouts
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.DimenUtils

/**
 * 封面图
 */
class SingleCoverView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    /**
     * The lazy lookups run after the `init` inflation, so both ids must exist in
     * `UserLayouts.singleCoverView`.
     */
    private val coverImg by lazy { findViewById<RoundedAsyncImageView>(UserIds.coverImg) }
    private val coverName by lazy { findViewById<TextView>(UserIds.coverName) }

    init {
        LayoutInflater.from(context).inflate(UserLayouts.singleCoverView, this, true)
    }

    fun setData(coverUrl: String, text: String?) {
        coverImg.setUrl(coverUrl, ImageType.SMALL_IMAGE, 0)

        // A null caption clears the previous text, so recycled views don't show an old name.
        coverName.text = text ?: ""
    }

    fun refreshSelectStatus(selected: Boolean) {
        val colorGroup = if (selected) AttrRes2.selectedBorderColor
        else AttrRes2.normalBorderColor

        val color = SkinHelper.getContextColor(context, colorGroup)
        // If the hierarchy or its rounding params are null, the border is left unchanged. The
        // updated params are written back so the hierarchy picks up the new border.
        coverImg.hierarchy?.roundingParams?.setBorder(color, radius)?.also {
            coverImg.hierarchy?.roundingParams = it
        }
    }

    /**
     * This is a getter, not a stored value, so the dimension is read again on every border
     * refresh.
     */
    private val radius get() = DimenUtils.getDimension(ResourceIds.coverRadius)
}
