package com.tencent.news.qnplayer.ui.widget

import com.tencent.news.core.list.api.ListApiItem

interface GuideWidget{

    fun reset()

    /**
     * Shows the guide for the given item; item may be null.
     */
    fun show(imageWH: Boolean, datatype: String?, item: ListApiItem?)

    fun hide()

    /**
     * Shows the first-time guide if it may appear now; true when it appeared (LongPressGuide then
     * records it as shown).
     */
    fun canShow(): Boolean

    fun isShown(): Boolean
}
