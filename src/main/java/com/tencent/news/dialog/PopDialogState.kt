/*
 * Models a pop dialog as either dismissed or showing, where the showing case carries every text,
 * image URL, listener and report parameter needed to render it.
 */
package com.tencent.news.dialog

import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.view.View

/**
 * 弹窗显示控制
 */
sealed class PopDialogState {

    object Dismissed : PopDialogState()

    /**
     * Separate day and night image URLs; only urlSpanClickListener and contentSpannableStr may be
     * null.
     */
    data class Showing(
        val titleText: String,
        val contentMsgText: String,
        val imgUrl: String,
        val imgNightUrl: String,
        val positiveBtnText: String,
        val negativeBtnText: String,
        val hideCloseBtn: Boolean,
        val dialogClickListener: BasePopDialogFragment.DialogClickListener,
        val reportParams: CommonPopDialogReportParams,
        val urlSpanClickListener: ((View, URLSpan) -> Unit)?,
        val tagName: String,
        val contentSpannableStr: SpannableStringBuilder?
    ) : PopDialogState()
}
