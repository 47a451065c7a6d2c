/*
 * Maps a dialog type string to its view: "1" image, "2" 3D, "3" video and "4" H5. Any other value
 * yields null, so callers must handle the missing view.
 */
package com.tencent.news.ui.read24hours.hotdialog.view

import android.content.Context
import com.tencent.news.ui.read24hours.hotdialog.HotDialogType

object HotDialogViewFactory {
    fun createView(context: Context, @HotDialogType type: String): HotDialogView? {
        return when (type) {
            "1" -> HotImageDialogView(context)
            "2" -> Hot3DDialogView(context)
            "3" -> HotVideoDialogView(context)
            "4" -> HotH5DialogView(context)
            else -> null
        }
    }
}
