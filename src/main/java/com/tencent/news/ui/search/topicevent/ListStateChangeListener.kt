/*
 * Callback interface that receives a list's new state as an integer.
 */
package com.tencent.news.ui.search.topicevent

interface ListStateChangeListener {
    fun onListStateChange(state: Int)
}
