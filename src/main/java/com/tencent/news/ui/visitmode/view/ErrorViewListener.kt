/*
 * Single-method callback fired when the user taps the error view.
 */
package com.tencent.news.ui.visitmode.view

fun interface ErrorViewListener {

    /**
     * 错误页点击事件
     */
    fun onErrorViewClicked()
}
