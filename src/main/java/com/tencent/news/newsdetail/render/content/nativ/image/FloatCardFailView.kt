/*
 * Placeholder shown when a floating card fails to load: a centred container with the skinned card
 * background that inflates the failure layout into itself.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper

class FloatCardFailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        // Centres the inflated content; inflating with attachToRoot true adds the layout's views
        // straight into this LinearLayout.
        gravity = Gravity.CENTER
        SkinHelper.setViewBackgroundRes(this, AttrRes2.floatCardBackground)
        LayoutInflater.from(context).inflate(DetailLayoutIds.floatCardFailLayout, this, true)
    }
}
