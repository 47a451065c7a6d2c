/*
 * Defines a next-video tip view that attaches to a parent, shows or hides tips for an item, and
 * receives player status.
 */
package com.tencent.news.qnplayer.ui.widget

import android.view.View
import android.view.ViewGroup
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.videointerface.StatusListener

interface NextVideoTipView : StatusListener {

    fun attach(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams?)

    fun detach()

    fun isAttach(): Boolean

    fun updateLayoutParams(lp: ViewGroup.LayoutParams)

    fun showTips(item: Item? , round: String)

    fun hideTips()

    fun setClickListener(click: View.OnClickListener)

    /**
     * Status changes are ignored unless an implementer overrides this.
     */
    override fun onStatusChanged(status: Int) = Unit

}
