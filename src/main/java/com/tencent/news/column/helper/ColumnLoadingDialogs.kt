/*
 * Shows and hides a single full-screen loading dialog for a context through its PopupManager,
 * keyed by Int.MAX_VALUE. A new dialog is refused while one with that priority is already up, and
 * dismissal looks the same value up as an id.
 */
package com.tencent.news.column.helper

import android.content.Context
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.showDialogWithText

object ColumnLoadingDialogs {

    /**
     * 显示 loading 时调用
     *
     * @param text 提示文案
     * @param context Context
     */
    @JvmStatic
    fun showLoadingDialog(text: String?, context: Context): Boolean {
        // Returns false without creating anything if a loader is already visible, so repeated
        // calls never stack loaders.
        if (isLoadingDialogShowing(context)) {
            return false
        }
        val dialog = FullScreenLoadingDialog().apply {
            setMessage(text)
        }
        return dialog.showDialogWithText(context, Int.MAX_VALUE, "FullScreenLoadingDialog")
    }

    /**
     * 关闭 loading 时调用
     */
    @JvmStatic
    fun dismissLoadingDialog(context: Context) {
        PopupManager.getOrCreate(context)?.let { manager ->
            manager.findById(Int.MAX_VALUE)?.let { manager.dismissItem(it) }
        }
    }

    /**
     * loading 是否正在展示
     */
    @JvmStatic
    private fun isLoadingDialogShowing(context: Context): Boolean {
        // A missing manager, no matching popup or a missing view all count as not showing.
        return PopupManager.getOrCreate(context)?.popupList?.firstOrNull {
            it.priority == Int.MAX_VALUE
        }?.popUpView?.isDialogShowing() ?: false
    }
}
