/*
 * Popup text, button labels and day and night icon URLs, with the close button hidden by default
 * and spannable content optional.
 */
package com.tencent.news.dialog.model

import android.text.SpannableStringBuilder
import java.io.Serializable

data class PopDialogConfig(
    val title: String,
    val content: String,
    val confirmBtnText: String,
    val cancelBtnText: String,
    val iconUrl: String,
    val iconNightUrl: String,
    val hideCloseBtn: Boolean = true,
    val contentSpannableStr: SpannableStringBuilder? = null
) : Serializable
