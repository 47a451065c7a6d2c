/*
 * Loading placeholder for a floating card, built the same way as the failure view but also keeping
 * a reference to the inflated progress bar.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper

class FloatCardLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init from the inflated layout.
     */
    private val progressBar: ProgressBar

    init {
        gravity = Gravity.CENTER
        SkinHelper.setViewBackgroundRes(this, AttrRes2.floatCardBackground)
        LayoutInflater.from(context).inflate(DetailLayoutIds.floatCardLoadingLayout, this, true)
        // Must come after the inflate call, because the progress bar only exists under this view
        // once the layout has been attached.
        progressBar = findViewById(DetailViewIds.floatCardProgressBar)
    }

}
