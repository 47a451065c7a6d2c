/*
 * A VideoMatchInfoView variant that inflates the event-video layout and routes clicks through
 * VideoExtraController.
 */
package com.tencent.news.ui.listitem.view.videoextra.bottomlayer

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.news.list.NewsListResourceIds

class EventVideoExtraInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : VideoMatchInfoView(context, attrs, defStyle) {
    override fun getLayoutId(): Int {
        return NewsListResourceIds.eventVideoExtraInfoLayout
    }

    override fun initController() {
        controller = VideoExtraController(this)
    }

    /**
     * Left empty, so the dark and light icons and rightIconType passed in are not applied.
     */
    override fun updateIcon(
        darkIcon: String?,
        lightIcon: String?,
        rightIconType: Int
    ) {
    }
}
