/*
 * Adapts the shared live-entrance pendant for the feed video context by supplying its layout
 * resource, a small portrait size and a fixed source string.
 */
package com.tencent.news.ui.liveentrance

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.basebiz.R
import com.tencent.news.portrait.api.size.PortraitSize

class FeedVideoLiveEntrancePendantView : BaseLiveEntrancePendantView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return R.layout.view_vertical_video_pendant_view
    }

    override fun getPortraitSize(): PortraitSize {
        return PortraitSize.SMALL2
    }

    /**
     * Differs from the "40039" returned by TuWenLiveEntrancePendantView, so each subclass reports
     * its own source value.
     */
    override fun getSource(): String {
        return "40006"
    }

}
