/*
 * Declares a router-exposed contract for checking, triggering, versioning and observing native
 * library loading.
 */
package com.tencent.news.qnplayer.so

import com.tencent.news.qnrouter.annotation.Api

@Api
interface SoLoader {
    fun isLoaded(): Boolean
    fun load()
    fun getVersion(): Int
    fun release()
    fun setLoadCallback(callback: SoLoadCallback)
}
