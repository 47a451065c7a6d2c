/*
 * Extends the Hippy text view so that each layout it is given is also handed to an attachment
 * parser, and exposes that layout.
 */
package com.tencent.news.hippy.ui.view

import android.content.Context
import android.text.Layout
import com.tencent.mtt.hippy.views.text.HippyTextView
import com.tencent.news.hippy.ui.view.text.attachment.parser.AttachmentParser

@Suppress("DEPRECATION")
class QNTextView(context: Context) : HippyTextView(context) {
    val attachmentParser: AttachmentParser by lazy { AttachmentParser(this) }

    fun getLayout(): Layout {
        return mLayout
    }

    override fun setLayout(layout: Layout?) {
        super.setLayout(layout)
        // Runs after the superclass call, so the parser receives every layout the view adopts,
        // null included.
        attachmentParser.parseLayout(layout)
    }
}
