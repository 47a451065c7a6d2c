/*
 * Contract for a view that loads more items and reports them to a settable listener.
 */
package com.tencent.news.ui.my.focusfans.focus.controller

interface LoadMoreView {
    fun setOnReceiveMoreDataListener(onReceiveMoreDataListener: OnReceiveMoreDataListener?)
    fun loadMore()
}
