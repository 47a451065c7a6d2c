/*
 * Singleton ad logger whose entries are tagged "NewsAd/Detail/<key>".
 */
package com.tencent.news.core.tads.trace

object DetailLogger : AdTraceLogger(AdLogKey.DETAIL)
