package com.tencent.rdelivery.reshub.util

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.BatchLoadCallback
import com.tencent.rdelivery.reshub.api.ResHubItem
import com.tencent.rdelivery.reshub.api.h
import com.tencent.rdelivery.reshub.api.ResLoadError
import com.tencent.rdelivery.reshub.report.ReportResult
import com.tencent.rdelivery.reshub.report.SUCCESS_ERROR
import com.tencent.rdelivery.reshub.report.toLoadError

/**
 * Tells the app's callbacks how loads went.
 */
fun notifyBatchComplete(listener: BatchLoadCallback, success: Boolean, results: Map<String, ResHubItem>, errors: Map<String, ResLoadError>) {
    listener.onComplete(success, results, errors)
}

fun h.notifyItemProgress(status: Int, progress: Float) {
    ʻ(progress)
}

fun h.notifyItemLoaded(success: Boolean, config: ResConfig?) {
    ʽ(success, config, if (success) SUCCESS_ERROR else ReportResult().apply { code = 1004 }.toLoadError())
}

fun h.notifyItemResult(success: Boolean, config: ResConfig?, errorInfo: ReportResult) {
    ʽ(success, config, errorInfo.toLoadError())
}
