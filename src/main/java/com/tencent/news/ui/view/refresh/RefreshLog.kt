package com.tencent.news.ui.view.refresh

/**
 * 刷新控件调试日志，当前不输出任何内容。
 */
internal fun log(message: String) {
}
