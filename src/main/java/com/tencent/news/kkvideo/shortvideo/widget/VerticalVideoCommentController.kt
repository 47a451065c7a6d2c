package com.tencent.news.kkvideo.shortvideo.widget

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.qnrouter.annotation.Service

/**
 * 竖版视频评论组件的工厂，每次查找都得到新的实例
 */
@Service(service = WidgetFactory::class, implName = "vertical_comment_controller", singleton = false)
class VerticalVideoCommentController : WidgetFactory {
    override fun createWidget(context: Context, parent: ViewGroup, config: WidgetLayoutConfig): ShortVideoWidget {
        return VerticalVideoCommentWidget(context, parent, config)
    }
}
