/*
 * Receives the integer session-change code that AppSessionManager broadcasts.
 */
package com.tencent.news.core.platform

interface SessionListener {
    fun onSessionChanged(sessionType: Int)
}
