/*
 * Callback contract for detail actions, loading-state changes with a message, and per-id progress.
 */
package com.tencent.news.detail.interfaces

interface DetailEventCallback {
    fun onAction(source: String)
    fun onStateChanged(type: String, isLoading: Boolean, message: String)
    fun onProgress(id: String, progress: Int)
}
