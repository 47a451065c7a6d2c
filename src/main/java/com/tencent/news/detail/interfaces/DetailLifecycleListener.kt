/*
 * Single-method listener that is notified when a detail component is detached.
 */
package com.tencent.news.detail.interfaces

interface DetailLifecycleListener {
    fun onDetach()
}
