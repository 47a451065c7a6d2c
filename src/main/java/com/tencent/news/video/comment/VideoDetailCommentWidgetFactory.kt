package com.tencent.news.video.comment

import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.PageService
import com.tencent.news.page.framework.PageServiceCreator

/**
 * Registered under [PageService]: PageServiceLocator asks for it when a page looks up
 * [VideoDetailCommentWidget].
 */
@PageService(VideoDetailCommentWidget::class)
class VideoDetailCommentWidgetFactory : PageServiceCreator<VideoDetailCommentWidget> {
    override fun create(pageContext: PageContext2): VideoDetailCommentWidget {
        return VideoDetailCommentWidget(pageContext)
    }
}
