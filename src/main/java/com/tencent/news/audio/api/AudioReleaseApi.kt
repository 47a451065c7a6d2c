/*
 * Router-exposed contract with a single operation that releases audio resources.
 */
package com.tencent.news.audio.api

@com.tencent.news.qnrouter.annotation.Api
interface AudioReleaseApi {
    fun release()
}
