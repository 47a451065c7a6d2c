/*
 * Chainable item action setup: each with-call returns a builder, ending in execute().
 */
package com.tencent.news.news.list.api

/**
 * 文章行为callback
 */
interface ItemActionBuilder {

    fun withSource(source: String?): ItemActionBuilder

    fun withChannel(channel: String): ItemActionBuilder

    fun execute()
}
