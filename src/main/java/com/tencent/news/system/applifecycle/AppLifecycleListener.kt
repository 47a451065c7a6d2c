/*
 * Router-exposed contract for receiving application lifecycle events as nullable strings.
 */
package com.tencent.news.system.applifecycle

import com.tencent.news.qnrouter.annotation.Api

@Api
interface AppLifecycleListener {
    fun onLifecycleEvent(event: String?)
}
