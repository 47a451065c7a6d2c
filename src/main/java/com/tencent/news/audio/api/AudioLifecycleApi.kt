/*
 * Router-exposed contract for preparing, starting and destroying audio components.
 */
package com.tencent.news.audio.api

@com.tencent.news.qnrouter.annotation.Api
interface AudioLifecycleApi {
    fun prepare()
    fun start()
    fun destroy()
}
