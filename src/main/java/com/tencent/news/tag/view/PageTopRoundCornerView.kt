/*
 * Inflates a fixed strip with rounded top corners. The strip fills the parent's width at a fixed
 * pixel height and is painted with the page background color.
 */
package com.tencent.news.tag.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds
import com.tencent.news.template.R
import com.tencent.news.utils.view.DimenUtils

class PageTopRoundCornerView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attr, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_page_top_round_corner, this, true)
        // Width follows the parent. Height is a dimension resource converted to pixels.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DimenUtils.getPixelSize(ResourceIds.roundCornerHeight)
        )
        setBackgroundResource(ResColors.pageBackground)
    }
}
