/*
 * Lets a web view host show or hide its close button.
 */
package com.tencent.news.webview

interface IWebViewExit {
    /**
     * 设置退出按钮是否显示
     * */
    fun setClosePanelShow(show: Boolean)
}
