/*
 * Top-level shortcuts returning LoggerRegistry's loggers, null when none is set.
 */
package com.tencent.news.core.platform

fun getSecondaryLogger() = LoggerRegistry.getSecondaryLogger()

fun getPrimaryLogger() = LoggerRegistry.getPrimaryLogger()
