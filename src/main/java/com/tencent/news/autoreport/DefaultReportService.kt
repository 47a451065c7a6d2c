/*
 * Singleton router service for AutoReportExposureApi; its empty body leaves every member to the
 * interface.
 */
package com.tencent.news.autoreport

import com.tencent.news.autoreport.api.AutoReportExposureApi
import com.tencent.news.qnrouter.annotation.Service

@Service(service = AutoReportExposureApi::class, singleton = true)
class DefaultReportService : AutoReportExposureApi
