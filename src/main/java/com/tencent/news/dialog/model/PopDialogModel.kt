/*
 * Defines the contract each popup model fulfils: a type tag, an optional link handler, reporting
 * parameters and a display config built in a suspend call.
 */
package com.tencent.news.dialog.model

import android.text.style.URLSpan
import android.view.View
import com.tencent.news.dialog.CommonPopDialogReportParams

interface PopDialogModel {
    // Tag 仅用于标识该弹窗类型，但不影响弹窗的具体实现
    val tagName: String

    //文本中的url跳转
    fun getUrlSpanClickHandler(): ((View, URLSpan) -> Unit)?

    // 上报信息
    fun buildDialogModel(): CommonPopDialogReportParams

    suspend fun createPopConfig(): PopDialogConfig
}
