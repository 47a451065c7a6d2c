/*
 * Listens for foreground and background switches; the observer defaults to null for callers that
 * have none to pass.
 */
package com.tencent.qmethod.monitor.base.defaultImpl

import com.tdsrightly.tds.fg.observer.AppStateObserver

interface AppStateCallback {
    fun onForeground(observer: AppStateObserver? = null)
    fun onBackground(observer: AppStateObserver? = null)
}
