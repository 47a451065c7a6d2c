/*
 * Singleton ad logger whose entries are tagged "NewsAd/Splash/<key>".
 */
package com.tencent.news.core.tads.trace

object SplashLogger : AdTraceLogger(AdLogKey.SPLASH)
