/*
 * Contract through which callers reset, release or detach a capture instance.
 */
package com.tencent.news.share.api.capture

interface CaptureLifecycle {
    fun reset()
    fun release()
    fun detach()
}
