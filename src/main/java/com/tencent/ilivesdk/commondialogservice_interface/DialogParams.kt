/*
 * Holds a dialog's content text and button labels and packs them into a Bundle for passing as
 * arguments.
 */
package com.tencent.ilivesdk.commondialogservice_interface

import android.os.Bundle

class DialogParams(
    var contentText: String = "",
    var cancelText: String = "取消",
    var confirmText: String = "确认"
) {

    /**
     * Each value goes under a fixed key, so whatever reads the Bundle must use these same names.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("argument_content_text", contentText)
        putString("argument_cancel_text", cancelText)
        putString("argument_confirm_text", confirmText)
    }

}
