/*
 * Replaces a bracketed emoji token in the view's layout text with an emoji span. Stripping the
 * first and last character turns "[smile]" into "smile", which EmojiUtil maps to an id. The span
 * is built from that token and laid over the token's range.
 */
package com.tencent.news.hippy.ui.view.text.attachment.parser

import android.text.Spannable
import android.text.Spanned
import android.view.View
import com.tencent.news.ui.emojiinput.model.EmojiToken
import com.tencent.news.ui.emojiinput.utils.EmojiUtil
import com.tencent.news.ui.emojiinput.view.EmojiTextTarget
import com.tencent.news.utils.text.StringUtil

/**
 * Emoji转换器
 */
internal object EmojiInserter {
    fun insertEmoji(match: AttachmentMatch) {
        // 去掉首尾的括号
        val tokenName = StringUtil.substringSafe(match.text, 1, match.text.length - 1)
        val emojiId = EmojiUtil.getEmojiId(tokenName)
        // An empty id means the name is no known emoji, so the token stays as plain text.
        if (emojiId.isEmpty()) {
            return
        }

        val emojiSpan: Any = EmojiUtil.createEmojiSpan(
            EmojiSpanView(match), EmojiToken(
                tokenName, match.start, match.end, emojiId
            )
        )

        // 替换文字
        val text = match.view.getLayout().text
        // If the text is not Spannable, no span is set.
        if (text is Spannable) {
            text.setSpan(emojiSpan, match.start, match.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Each getter reads the view's current layout, so text and size follow it.
     */
    private class EmojiSpanView(private val match: AttachmentMatch) : EmojiTextTarget {
        override val view: View
            get() = match.view

        override val text: CharSequence
            get() = match.view.getLayout().text

        override val textSize: Int
            get() = match.view.getLayout().paint.textSize.toInt()
    }
}
