package com.tencent.ilive.liveswiftcommenteffectcomponent_interface

import android.widget.FrameLayout
import com.tencent.ilive.uicomponent.UIOuter
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.EmotionBarrageInfo

/**
 * 快评动画Component: plays the effect of a quick comment (its text or emotion image) in a given
 * container.
 */
interface SwiftCommentView : UIOuter {
    fun setData(data: SwiftCommentData?)

    fun setCommentText(text: String)

    /**
     * Run when an effect starts and when it ends.
     */
    fun setActionHandlers(startCallback: () -> Unit, endCallback: () -> Unit)

    /**
     * The emotions an image comment may name.
     */
    fun setBarrageList(list: List<EmotionBarrageInfo>?)

    /**
     * The container the comments are laid out in.
     */
    fun setContainer(layout: FrameLayout?)
}
