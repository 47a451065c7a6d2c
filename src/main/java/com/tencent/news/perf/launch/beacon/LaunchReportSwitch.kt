package com.tencent.news.perf.launch.beacon

import com.tencent.news.utils.status.ProcessStatus

/**
 * 是否上报
 */
internal var launchEnabled = ProcessStatus.isReportEnabled()
