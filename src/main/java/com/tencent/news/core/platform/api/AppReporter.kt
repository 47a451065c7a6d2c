/*
 * Reporting contract: track sends a named event, and report may add string parameters.
 */
package com.tencent.news.core.platform.api

interface AppReporter {
    fun track(event: String)
    fun report(event: String, params: Map<String, String>? = null)
}
