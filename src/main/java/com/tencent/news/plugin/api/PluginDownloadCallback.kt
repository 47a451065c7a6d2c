/*
 * Hooks for showing, updating and hiding a plugin download state view.
 */
package com.tencent.news.plugin.api

interface PluginDownloadCallback {
    fun showDownloadingView()
    fun updateProgress(current: Long, total: Long)
    fun hidePluginStateView()
}
