/*
 * Callbacks for a debug refresher: shown, hidden, and an explicit refresh request.
 */
package com.tencent.news.debug

interface DebugRefresher {
    fun onShow()
    fun onHide()
    fun refresh()
}
