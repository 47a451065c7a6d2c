package com.tencent.news.base

interface QuitInterceptor {
    /**
     * Returns false by default, so quitting goes ahead unless this is overridden.
     */
    fun onInterceptActivityQuit(): Boolean = false
}
