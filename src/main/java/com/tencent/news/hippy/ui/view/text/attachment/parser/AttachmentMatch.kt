/*
 * Carries one matched token, its parsed attachment, target view and end-exclusive character range.
 */
package com.tencent.news.hippy.ui.view.text.attachment.parser

import com.tencent.news.hippy.ui.view.QNTextView

internal class AttachmentMatch(
    val text: String,
    val attachment: BuilderAccessTag,
    val view: QNTextView,
    val start: Int,
    val end: Int,
)
