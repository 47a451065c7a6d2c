/*
 * Implemented by components that accept a WebContentLoadListener for their web content load
 * reports.
 */
package com.tencent.news.ui.view

interface WebContentLoadAware {

    fun setWebContentLoadCallback(callback: WebContentLoadListener)
}
