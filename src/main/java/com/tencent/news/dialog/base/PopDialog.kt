/*
 * Contract a managed popup implements: show with an item and manager, report whether it is
 * showing, dismiss, and gate real display.
 */
package com.tencent.news.dialog.base

import android.content.Context
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager

interface PopDialog :
    PopupPauseListener {
    @Deprecated("这个缺少优先级管理，建议用：PopManagerKt.show")
    fun showDialog(context: Context, item: PopDialogItem, manager: PopupManager): Boolean
    fun isDialogShowing(): Boolean
    fun dismissDialog()
    fun enableRealShow(): Boolean
}
