package com.tencent.news.activitymonitor.applifecycle

/**
 * See [AppLifecycleNotifier]. Add listener to WeakHashMap.
 */
interface AppStateListener {

    /**
     * Implementations are held weakly by the notifier and must be kept alive by the caller.
     */
    fun onBackground()

    fun onForeground()

}
