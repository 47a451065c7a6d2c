/*
 * Pairs a HotDialogView with a release hook for cleanup.
 */
package com.tencent.news.ui.read24hours.hotdialog

interface HotDialogHolder {
    val dialogView: HotDialogView
    fun release()
}
