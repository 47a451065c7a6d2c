package com.tencent.news.ui.utils

import android.content.Context
import com.tencent.news.utils.view.DialogBuilder

/**
 * Shows a verification code (the one the user quotes when sending logs) and runs [onConfirmed]
 * once the user confirms it.
 */
class CodeConfirmHelper {
    fun show(onConfirmed: () -> Unit, code: String, context: Context) {
        DialogBuilder.createDialogBuilder(context)
            .setTitle("验证码")
            .setMessage(code)
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                onConfirmed()
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
