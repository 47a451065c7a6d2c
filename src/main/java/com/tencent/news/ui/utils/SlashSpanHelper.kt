/*
 * Applies two SkinTextSpan sizes around the first slash in a spannable: the three characters
 * centred on it get the dimension-resource size, and the slash itself gets textSize, both in one
 * colour.
 */
package com.tencent.news.ui.utils

import android.text.SpannableString
import android.text.Spanned
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.ui.view.text.SkinTextSpan

/**
 * 斜杠及其前后各一个字符使用 sizeRes 字号, 斜杠本身使用 textSize 字号
 */
fun highlightSlashText(spannable: SpannableString, text: String, textSize: Int, @ColorRes colorRes: Int, @DimenRes sizeRes: Int): Boolean {
    val index = text.indexOf("/")
    // A character is needed on each side of the slash. For "a/b" the index is 1, so the spans
    // cover 0..3 and 1..2. "/ab" returns false with no span set.
    if (index == -1 ||  index - 1 < 0 || index + 2 > spannable.length) {
        return false
    }
    val spanSmall = SkinTextSpan(sizeRes.getDimenPixels(), colorRes)
    val spanLarge = SkinTextSpan(textSize, colorRes)

    spannable.setSpan(spanSmall, index - 1, index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(spanLarge, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return true
}
