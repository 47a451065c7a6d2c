package com.tencent.news.extension

import android.widget.TextView
import com.tencent.news.utils.view.ViewUtils

/**
 * Resets the text view's style, the extension form of [ViewUtils.resetTextStyle].
 */
fun TextView?.resetTextStyle() = ViewUtils.resetTextStyle(this)

/**
 * Makes the text bold or plain, the extension form of [ViewUtils.setTextBold].
 */
fun TextView?.setTextBold(isBold: Boolean) = ViewUtils.setTextBold(this, isBold)
