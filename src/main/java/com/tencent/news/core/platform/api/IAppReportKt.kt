/*
 * Each access asks ApiRegistry for a reporter and falls back to a lazily built no-op reporter.
 */
package com.tencent.news.core.platform.api

import com.tencent.news.core.platform.ApiRegistry

private val defaultAppReport by lazy { NoOpAppReporter() }

val appReport: AppReporter get() = ApiRegistry.instance.getAppReport() ?: defaultAppReport
