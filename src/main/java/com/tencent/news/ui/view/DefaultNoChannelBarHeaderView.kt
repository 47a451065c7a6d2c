package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.page.framework.PageContainer

/**
 * Page header (type 0) for pages that show no channel bar: a plain container that holds the
 * expand views the page adds and remembers the scroll percent it is told.
 */
class DefaultNoChannelBarHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PageContainer {

    private var collapsePercent = 0F

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override val view: View
        get() = this

    override fun addExpandView(view: View, params: ViewGroup.LayoutParams) {
        addView(view, params)
    }

    override fun addExpandViewAndClearOthers(view: View, params: ViewGroup.LayoutParams) {
        removeAllViews()
        addView(view, params)
    }

    override fun onScrollPercentChange(currentScrollOffset: Int, scrollPercent: Float) {
        collapsePercent = scrollPercent
    }

    override fun getCollapsePercent(): Float = collapsePercent

    override fun resetView(height: Int) {
        layoutParams = (layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)).apply {
            this.height = resources.getDimensionPixelSize(height)
        }
    }

    override fun adaptView() {
        requestLayout()
    }

    override fun getHeaderBg(): AsyncImageView? = null
}
