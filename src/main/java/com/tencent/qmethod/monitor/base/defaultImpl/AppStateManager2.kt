/*
 * Contract for app state managers: init starts tracking, and addCallback registers listeners.
 */
package com.tencent.qmethod.monitor.base.defaultImpl

internal interface AppStateManager2 {
    fun init()
    fun addCallback(callback: AppStateCallback)
}
