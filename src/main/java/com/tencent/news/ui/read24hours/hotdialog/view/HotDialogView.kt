/*
 * Contract for a hot-dialog content view: setData supplies the dialog's arguments and holder, and
 * onDialogDismiss reports the dismissal.
 */
package com.tencent.news.ui.read24hours.hotdialog.view

import android.os.Bundle
import com.tencent.news.ui.read24hours.hotdialog.HotDialogHolder

interface HotDialogView {
    fun setData(arguments: Bundle, hotDialogContext: HotDialogHolder)
    fun onDialogDismiss()
}
