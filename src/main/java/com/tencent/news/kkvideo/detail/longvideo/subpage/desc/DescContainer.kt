/*
 * Adapts a SubPageTitleHolder into a ContainerView. Construction hides the holder's channel bar
 * and sets its title, and view add and remove calls go to the holder's inner container.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage.desc

import android.view.View
import com.tencent.news.kkvideo.detail.longvideo.subpage.ContainerView
import com.tencent.news.kkvideo.detail.longvideo.subpage.SubPageTitleHolder

internal class DescContainer(title: String?, container: SubPageTitleHolder) : ContainerView {

    var container: SubPageTitleHolder = container

    init {
        container.run {
            channelBar.visibility = View.GONE
            // A null or empty title falls back to the fixed default label, but a blank one is
            // shown as given.
            titleView.text = if (title.isNullOrEmpty()) "介绍" else title
        }
    }

    override fun onHide() {
        super.onHide()
    }

    override val holder: SubPageTitleHolder
        get() = container

    override fun removeAllViews() {
        container.container.removeAllViews()
    }

    override fun addView2(view: View?) {
        container.container.addView(view)
    }
}
