/*
 * Callback pair through which a confirmation outcome arrives: onConfirm or onCancel.
 */
package com.tencent.news.ui.menusetting

/**
 * 确认操作监听接口
 */
interface ConfirmListener {
    fun onConfirm()
    fun onCancel()
}
