/*
 * Shows a comment-writing bar for a short-video page and inflates its layout from the given stub
 * only when it is first needed. The first read of writingCommentView inflates root and applies the
 * bar height through bottomApply. Both of these happen on the first call to getView or
 * onPagerShow. Each onPagerShow makes root visible and shows or hides the writing view according
 * to supportBottomBar. It then re-enables the view, allows writing and binds the current item
 * together with the channel.
 */
package com.tencent.news.kkvideo.shortvideov2.view.bottombar

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer
import com.tencent.news.kkvideo.shortvideov2.view.CareVideoWritingCommentView
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds

class CareBottomCommentView(channel: String, container: ViewStub, bottomApply: (Int) -> Unit) : CareBottomBar {

    private val root: FrameLayout by lazy {
        container.layoutResource = ShortVideoLayouts.careBottomComment
        container.inflate() as FrameLayout
    }
    private val writingCommentView: CareVideoWritingCommentView by lazy {
        bottomApply(getDimenPixels(ResourceIds.careBottomBarHeight))
        root.findViewById(ResIds.writingCommentView)
    }

    private lateinit var channel: String

    init {
        this.channel = channel
    }

    override fun getView(): View = writingCommentView

    override fun onPagerShow(shortVideoContainer: ShortVideoContainer) {
        val data = shortVideoContainer.getData()
        root.let {
            if (it.visibility != View.VISIBLE) { it.visibility = View.VISIBLE }
        }
        writingCommentView.let {
            if (shortVideoContainer.supportBottomBar) {
                if (it.visibility != View.VISIBLE) { it.visibility = View.VISIBLE }
            } else if (it.visibility != View.GONE) { it.visibility = View.GONE }
        }
        writingCommentView.isEnabled = true
        writingCommentView.canWrite(true)
        writingCommentView.setItem(channel, data)
    }
}
