/*
 * Adapts a growth popup view to the PopDialog contract: showDialog only records the manager and
 * item, while visibility checks and dismissal go to the wrapped view.
 */
package com.tencent.news.dialog

import android.content.Context
import com.tencent.news.dialog.base.PopDialog
import com.tencent.news.usergrowth.api.GrowthPopCallback
import com.tencent.news.usergrowth.api.GrowthPopView

class DialogPopWrapper(
    val popView: GrowthPopView
) : PopDialog, GrowthPopCallback {
    var popCallback :PopupManager? = null
    var popInfo :PopDialogItem? = null

    /**
     * Hands this wrapper to the view, so GrowthPopCallback calls such as onPopAction can reach it.
     */
    init {
        this.popView.setPopWrapper(this)
    }

    override fun showDialog(context: Context, item: PopDialogItem, manager: PopupManager): Boolean {
        popCallback = manager
        popInfo = item
        return true
    }

    override fun isDialogShowing(): Boolean {
        return popView.isDialogShowing
    }

    override fun dismissDialog() {
        popView.dismissView()
    }

    override fun onPopAction() {
        popCallback?.removeItem(popInfo)
    }

    override fun enableRealShow(): Boolean {
        return true
    }
}
