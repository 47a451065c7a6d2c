/*
 * Singleton ad logger whose entries are tagged "NewsAd/Session/<key>".
 */
package com.tencent.news.core.tads.trace

object SessionLogger : AdTraceLogger(AdLogKey.SESSION)
