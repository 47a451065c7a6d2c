package com.tencent.news.video.comment

import com.tencent.news.page.framework.PageComponent
import com.tencent.news.page.framework.PageContext2

/**
 * Page service of the video detail comment area, created per page by
 * [VideoDetailCommentWidgetFactory]; it keeps the page context it was made for.
 */
class VideoDetailCommentWidget(val pageContext: PageContext2) : PageComponent
