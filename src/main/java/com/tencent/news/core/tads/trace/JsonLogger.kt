/*
 * Singleton ad logger whose entries are tagged "NewsAd/Json/<key>".
 */
package com.tencent.news.core.tads.trace

object JsonLogger : AdTraceLogger(AdLogKey.JSON)
