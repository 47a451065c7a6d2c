/*
 * Supplies the audio mini bar float view base with its content, inflated from a layout resource,
 * keeps the base's default adsorb type, and always allows dragging.
 */
package com.tencent.news.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.extension.inflateView
import com.tencent.news.news.list.NewsListResourceIds

class MiniBarFloatView constructor(
    context: Context, attrs: AttributeSet? = null
) : AudioMinibarBaseFloatView(context, attrs, 0) {

    override fun getChildView(): View {
        // Inflates a new view each time it is called.
        return NewsListResourceIds.miniBarFloatViewLayout.inflateView(getContext())
    }

    override fun getAdsorbType(): Int {
        return defaultAdsorbType()
    }

    override fun getIsCanDrag() = true

}
