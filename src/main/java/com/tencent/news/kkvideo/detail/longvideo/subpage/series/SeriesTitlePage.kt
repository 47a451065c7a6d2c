/*
 * Adapts a SubPageTitleHolder to the ContainerView contract for the series sub page. Content views
 * are added to and cleared from the holder's inner container, and construction hides the channel
 * bar and sets the title.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage.series

import android.view.View
import com.tencent.news.kkvideo.detail.longvideo.subpage.ContainerView
import com.tencent.news.kkvideo.detail.longvideo.subpage.SubPageTitleHolder

internal class SeriesTitlePage(title: String?, holder: SubPageTitleHolder) : ContainerView {

    val container: SubPageTitleHolder = holder

    override val holder: SubPageTitleHolder
        get() = container

    override fun removeAllViews() {
        container.container.removeAllViews()
    }

    override fun addView2(view: View?) {
        container.container.addView(view)
    }

    init {
        holder.channelBar.visibility = View.GONE
        // A null or empty title falls back to the fixed default text.
        holder.titleView.text = title?.takeIf { it.isNotEmpty() } ?: "选集"
    }
}
