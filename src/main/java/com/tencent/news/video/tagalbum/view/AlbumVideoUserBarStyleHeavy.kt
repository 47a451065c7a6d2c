/*
 * Album version of the heavy video user bar. The constructor removes the subscribe button's end
 * margin after the parent has built the views, and the share button setup is replaced with
 * nothing.
 */
package com.tencent.news.video.tagalbum.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.tencent.news.video.list.cell.cpbar.VideoUserBarStyleHeavy

class AlbumVideoUserBarStyleHeavy : VideoUserBarStyleHeavy {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        //修复和分享按钮的间距，在 album 上不需要
        val cl = subscribe.layoutParams as ViewGroup.MarginLayoutParams
        cl.marginEnd = 0
        // Assigning the params back is what makes the view request a new layout with the changed
        // margin.
        subscribe.layoutParams = cl
    }

    /**
     * Left empty, so the parent's share button setup never runs for album bars.
     */
    override fun initShareButton() {}
}
