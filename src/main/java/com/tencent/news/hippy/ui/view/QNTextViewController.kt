/*
 * Registers the Hippy component named Text so that it builds QNTextView instances. It adds two
 * props: an attachments map forwarded to the view's attachment parser, and a fakeBold flag applied
 * as bold text.
 */
package com.tencent.news.hippy.ui.view

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.annotation.HippyControllerProps
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.views.text.HippyTextViewController

@HippyController(name = "Text")
class QNTextViewController : HippyTextViewController() {
    override fun createViewImpl(context: Context): View {
        return QNTextView(context)
    }

    @HippyControllerProps(name = "attachments", defaultType = "map")
    fun setAttachments(view: QNTextView, attachmentsMap: HippyMap) {
        // Reading attachmentParser here creates the parser if setLayout has not already done so.
        view.attachmentParser.setAttachmentMap(attachmentsMap)
    }

    @HippyControllerProps(name = "fakeBold", defaultType = "boolean")
    fun setFakeBold(view: QNTextView, fakeBold: Boolean) {
        view.setTextBold(fakeBold)
    }
}
