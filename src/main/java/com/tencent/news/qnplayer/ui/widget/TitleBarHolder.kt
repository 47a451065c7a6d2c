/*
 * Inflates a widget into a video title bar from a stub found inside the bar, then shows or hides
 * it and makes its content clickable. initView must run before the other calls have any effect,
 * since both views stay null until then.
 */
package com.tencent.news.qnplayer.ui.widget

import android.view.View
import android.view.ViewStub
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.view.titlebarview.BaseVideoTitleBar
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class TitleBarHolder(titleBar: BaseVideoTitleBar, stub: ViewStub) : ToggleableWidget {

    @JvmField
    var titleBar: BaseVideoTitleBar = titleBar

    @JvmField
    var inflatedView: View? = null

    @JvmField
    var contentView: View? = null

    override fun initView() {
        // The null check makes repeated initView calls inflate only once; if the stub is not
        // found, both views stay null and a later call tries again.
        if (inflatedView == null) {
            inflatedView =
                titleBar.findViewById<ViewStub>(VideoResourceIds.titleBarWidgetStub)?.also {
                    it.layoutResource = VideoResIds.titleBarWidgetLayout
                }?.run {
                    inflate()
                }

            contentView = inflatedView?.findViewById(VideoResourceIds.titleBarWidgetContent)
        }
    }

    override fun setVisibility(visible: Boolean) {
        ViewUtils.setVisibleOrGone(inflatedView, visible)
        ViewUtils.setVisibleOrGone(contentView, visible)
    }

    override fun setOnHidden(listener: (() -> Unit)?) {
        // A null listener leaves any earlier click listener in place.
        listener ?: return

        contentView?.setOnClickListener {
            invokeClick(listener, it)
        }
    }

    companion object {
        // Reports the click around the listener call.
        @JvmStatic
        private fun invokeClick(listener: () -> Unit, v: View) {
            EventCollector.getInstance().onViewClickedBefore(v)
            listener()
            EventCollector.getInstance().onViewClicked(v)
        }
    }
}
