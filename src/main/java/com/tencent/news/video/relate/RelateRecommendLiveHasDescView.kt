/*
 * Extends the live recommendation view with a layout that has a description TextView, and writes
 * the given text into it.
 */
package com.tencent.news.video.relate

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.utils.view.ViewUtils

class RelateRecommendLiveHasDescView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelateRecommendLiveView(context, attrs) {

    /**
     * Lazy, so the lookup only happens on the first setDesc call.
     */
    private val descTv by lazy { findViewById<TextView>(ShortVideoIds.descTv) }

    override fun getLayoutId(): Int {
        return ShortVideoLayouts.relateLiveHasDescLayout
    }

    override fun setDesc(desc: String) {
        ViewUtils.setTextValue(descTv, desc)
    }
}
