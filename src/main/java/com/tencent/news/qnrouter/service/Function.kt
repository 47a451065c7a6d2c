/*
 * Maps a resolved service to a possibly null result for Services.getMayNull.
 */
package com.tencent.news.qnrouter.service

interface Function<T, R> {
    fun apply(t: T): R?
}
