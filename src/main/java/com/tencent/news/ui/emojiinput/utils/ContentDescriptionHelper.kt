package com.tencent.news.ui.emojiinput.utils

import android.view.View

object ContentDescriptionHelper {
    /**
     * 设置控件hint值，用于语音阅读
     *
     * @param channelView 目标View
     * @param content 待显示的hint值
     */
    fun setContentDescription(channelView: View, content: String) {
        // Accessibility services read this string aloud for the view.
        channelView.setContentDescription(content)
    }
}
