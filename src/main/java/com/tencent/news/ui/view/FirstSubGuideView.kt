/*
 * Binds a subscription-guide entry to a horizontal row that holds an optional icon and optional
 * text. The constructor inflates the layout, and the child views are looked up lazily, only when
 * setData first touches them. Each part hides itself when its value is null or blank.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.fresco.drawee.generic.RoundingParams
import com.tencent.news.biz.user.growth.GrowthDrawableIds
import com.tencent.news.biz.user.growth.GrowthViewIds
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.guidemask.bottomtab.RssFirstSubGuideInfo

/**
 * 订阅引导View，展示图标和文案
 */
class FirstSubGuideView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(GrowthDrawableIds.firstSubGuideLayout, this, true)
    }

    /**
     * The lookup runs on first access, which comes after the constructor has inflated the layout
     * into this view.
     */
    private val iconView: AsyncImageView
        get() = iconViewDelegate.value

    private val textView: TextView
        get() = textViewDelegate.value

    private val iconViewDelegate = lazy { findViewById<AsyncImageView>(ResIds.icon) }
    private val textViewDelegate = lazy { findViewById<TextView>(GrowthViewIds.guideText) }

    fun setData(info: RssFirstSubGuideInfo) {
        setupIcon(info)
        setupText(info)
    }

    private fun setupIcon(info: RssFirstSubGuideInfo) {
        // Visibility is set in both branches, so a reused view that was hidden shows again when a
        // later info has an icon.
        if (info.iconUrl.isNullOrBlank()) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
            iconView.setUrl(info.iconUrl, ImageType.SMALL_IMAGE, 0)
            // Rounding is reapplied on every bind, so the icon switches between a circle and
            // rounded corners when the info changes.
            if (info.iconAsCircle) {
                val iconViewHierarchy = iconView.getHierarchy()
                iconViewHierarchy.setRoundingParams(RoundingParams.asCircle())
            } else {
                val iconViewHierarchy = iconView.getHierarchy()
                iconViewHierarchy.setRoundingParams(RoundingParams.fromCornersRadius(context.resources.getDimension(ResourceIds.iconCornerRadius)))
            }
        }
    }

    private fun setupText(info: RssFirstSubGuideInfo) {
        if (info.text.isNullOrBlank()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = info.text
        }
    }
}
