/*
 * Describes a dialog's content view with its current and maximum height.
 */
package com.tencent.news.ui.read24hours.hotdialog

import android.view.View

interface HotDialogView {
    val height: Int
    val maxHeight: Int
    val view: View
}
