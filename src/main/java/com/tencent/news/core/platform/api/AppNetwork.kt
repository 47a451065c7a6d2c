/*
 * Network contract: each call takes a NetworkBuilder and returns a cancellable request handle.
 */
package com.tencent.news.core.platform.api

interface AppNetwork {
    fun send(builder: NetworkBuilder): NetworkRequest2
    fun get(builder: NetworkBuilder): NetworkRequest2
    fun post(builder: NetworkBuilder): NetworkRequest2
}
