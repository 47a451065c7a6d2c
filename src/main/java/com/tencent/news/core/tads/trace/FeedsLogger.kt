/*
 * Singleton ad logger whose entries are tagged "NewsAd/Feeds/<key>".
 */
package com.tencent.news.core.tads.trace

object FeedsLogger : AdTraceLogger(AdLogKey.FEEDS)
