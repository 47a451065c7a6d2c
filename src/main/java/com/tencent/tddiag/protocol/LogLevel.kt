package com.tencent.tddiag.protocol

/**
 * A log level, 1 (most verbose) to 7; a lower level logs more.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class LogLevel
