package com.tencent.news.tag.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.tencent.news.core.page.model.EventEmoji
import com.tencent.news.tag.module.TagLayoutIds

class RightTopOnlyEmojiBubbleView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : EmojiBubbleView(context, attr, defStyle) {

    /**
     * Inflates its own layout in place of the base one and keeps bindBehavior as the last step,
     * after the children exist.
     */
    override fun initView() {
        LayoutInflater.from(context).inflate(TagLayoutIds.rightTopOnlyEmojiBubble, this, true)
        // Clipping is turned off so the bubble can draw outside this view's bounds.
        clipChildren = false
        clipToPadding = false
        bindBehavior()
    }

    override fun start() {
        // Bind comes before the repeat animation so the animation plays the bound bubble.
        behavior.bind()
        behavior.scheduleRepeatAnimation()
    }

    // This variant shows no emoji text, so the text setters do nothing.
    override fun setEmojiText(emoji: EventEmoji) {
    }

    override fun setEmojiTextColor(color: Int) {
    }

    override fun setEmojiTextColor(color: Int, bgColor: Int) {
    }

    override fun setEmojiTextShadowLayer(dx: Float, dy: Float, radius: Float, color: Int) {
    }
}
