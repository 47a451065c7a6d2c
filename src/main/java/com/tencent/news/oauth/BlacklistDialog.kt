/*
 * Shows a cancelable confirmation dialog before a user is blacklisted. The dialog sends no request
 * itself, so what happens on confirm or cancel depends only on the listeners the caller passes in.
 */
package com.tencent.news.oauth

import android.content.Context
import android.content.DialogInterface
import com.tencent.news.utils.view.DialogBuilder

/**
 * 拉黑用户确认对话框
 *
 * 在用户想要拉黑某人时，展示一个确认对话框，让用户知晓此操作的影响。
 */
object BlacklistDialog {

    /**
     * 显示拉黑确认对话框
     *
     * @param context 上下文
     * @param negativeListener 点击"取消"按钮的监听器
     * @param positiveListener 点击"确定"按钮的监听器
     */
    @JvmStatic
    fun showBlacklistConfirm(context: Context, negativeListener: DialogInterface.OnClickListener, positiveListener: DialogInterface.OnClickListener) {
        // Cancel is the negative button and confirm is the positive one. The dialog is built and
        // shown in a single call chain, and no handle is returned for the caller to dismiss it
        // later.
        DialogBuilder.createDialogBuilder(context)
            .setNegativeButton("取消", negativeListener)
            .setPositiveButton("确定", positiveListener)
            .setTitle("确定拉黑该用户？")
            .setMessage("拉黑后该用户将无法关注你，也不能评论你的内容或者给你发送消息")
            .setCancelable(true)
            .show()
    }
}
