/*
 * Marked with @Service, this LongVideoPanelFactory answers each createPanel call with a new
 * LongVideoCommentWidget built on the given context.
 */
package com.tencent.news.video.detail.longvideo.widget

import android.content.Context
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoPanel
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoPanelFactory
import com.tencent.news.qnrouter.annotation.Service

@Service
class LongVideoTipsViewFactory : LongVideoPanelFactory {
    override fun createPanel(context: Context): LongVideoPanel {
        return LongVideoCommentWidget(context)
    }
}
