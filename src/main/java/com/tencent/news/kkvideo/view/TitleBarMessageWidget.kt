package com.tencent.news.kkvideo.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.biz.video.R
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.kkvideo.detail.titlebar.TitleBarWidget

/**
 * 视频播放页标题栏-消息入口
 */
class TitleBarMessageWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), TitleBarWidget {

    private val rootView = inflateFromGroup(R.layout.title_bar_message_widget, this, true)
    private val controller = MessageEntryController(
        rootView.findViewById<View>(R.id.title_bar_message_entry),
        rootView.findViewById<View>(R.id.title_bar_message_badge)
    )

    override fun setChannelId(channelId: String) {
        controller.source = channelId
    }

    override fun onPageShow() {
        controller.refreshUnread()
    }

    override fun onPageDestroy() {
        controller.unbind()
    }
}
