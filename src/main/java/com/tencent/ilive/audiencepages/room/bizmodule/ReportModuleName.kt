package com.tencent.ilive.audiencepages.room.bizmodule

/**
 * Module name shared for quality reporting.
 */
val reportModuleName = "NewsQualityReportModule"
