package com.tencent.rdelivery.reshub.util

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.BatchLoadCallback
import com.tencent.rdelivery.reshub.api.ResHubItem
import com.tencent.rdelivery.reshub.api.LoadCallback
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

fun LoadCallback.notifyItemProgress(status: Int, progress: Float) {
    onProgress(progress)
}

fun LoadCallback.notifyItemLoaded(success: Boolean, config: ResConfig?) {
    onComplete(success, config, if (success) SUCCESS_ERROR else ReportResult().apply { code = 1004 }.toLoadError())
}

fun LoadCallback.notifyItemResult(success: Boolean, config: ResConfig?, errorInfo: ReportResult) {
    onComplete(success, config, errorInfo.toLoadError())
}
