/*
 * Top-level flag; once set, ExitVisitModeTip stops showing its dialog.
 */
package com.tencent.news.visitor.tips

// 状态管理
private var exitDialogShown = false

fun getExitDialogShown(): Boolean = exitDialogShown

fun setExitDialogShown(shown: Boolean) {
    exitDialogShown = shown
}
