package com.tencent.news.kkvideo.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.biz.video.R
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.kkvideo.detail.titlebar.TitleBarWidget
import com.tencent.news.qnrouter.RouterFacade

/**
 * 视频播放页标题栏-历史入口
 */
class TitleBarHistoryWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), TitleBarWidget {

    private val rootView = inflateFromGroup(R.layout.title_bar_history_widget, this, true)
    private val entryView by lazy { rootView.findViewById<View>(R.id.title_bar_history_entry) }

    private var channelId: String = ""

    init {
        entryView.setOnClickListener {
            RouterFacade.requestFromUrlChannel(it.context, "/user/my/history/list", channelId).start()
        }
    }

    override fun setChannelId(channelId: String) {
        this.channelId = channelId
    }

    override fun onPageShow() {
    }

    override fun onPageDestroy() {
    }
}
