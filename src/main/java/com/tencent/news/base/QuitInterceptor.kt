package com.tencent.news.base

interface QuitInterceptor {
    /**
     * Returns false by default, so quitting goes ahead unless this is overridden.
     */
    fun onInterceptActivityQuit(): Boolean = false

    /**
     * Told when the host's quit was intercepted (see onInterceptActivityQuit); the page then ends the quit its
     * own way. Nothing happens by default.
     */
    fun onActivityQuit(isIntercepted: Boolean) {}
}
