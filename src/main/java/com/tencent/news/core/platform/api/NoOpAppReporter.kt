/*
 * Reporter that ignores every tracked and reported event.
 */
package com.tencent.news.core.platform.api

class NoOpAppReporter : AppReporter {
    override fun track(name: String) = Unit
    override fun report(name: String, params: Map<String, String>?) = Unit
}
