/*
 * Contract for an emoji bubble view that is bound to an EventEmoji with page, item and app ids,
 * placed in a container, styled by size, colors and shadow, and started.
 */
package com.tencent.news.tag.api.view

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import com.tencent.news.core.page.model.EventEmoji
import com.tencent.news.model.pojo.Item

interface TagEmojiBubble {
    fun bindData(data: EventEmoji, pageId: String, item: Item, appId: String)

    fun start()

    fun getBubbleView(): View

    fun setContainerView(containerView: ViewGroup)

    fun setBubbleMarginTop(@DimenRes tag_bubble_margin_top: Int)

    fun setEmojiAnimationIconSize(size: Float)

    fun setEmojiTextColor(color: Int)

    /**
     * Overload taking a start and an end color.
     */
    fun setEmojiTextColor(startColor: Int, endColor: Int)

    fun setEmojiTextShadowLayer(radius: Float, dx: Float, dy: Float, shadowColor: Int)

    fun setViewSize(width: Float, height: Float)
}
