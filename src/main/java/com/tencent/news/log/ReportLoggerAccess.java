package com.tencent.news.log;

/**
 * Marker handed to ReportLogger's constructor by its instance holder; the logger reads nothing
 * from it.
 */
public final class ReportLoggerAccess {
}
