/*
 * Singleton ad logger whose entries are tagged "NewsAd/Olympic/<key>".
 */
package com.tencent.news.core.tads.trace

object OlympicLogger : AdTraceLogger(AdLogKey.OLYMPIC)
