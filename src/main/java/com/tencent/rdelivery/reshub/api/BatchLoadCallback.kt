package com.tencent.rdelivery.reshub.api

/**
 * Hears a batch load: onProgress its progress (resources done, resources in all, mean progress 0
 * to 1), onComplete its end: whether every resource loaded, the loaded items and the errors, both keyed by id.
 */
interface BatchLoadCallback {
    fun onComplete(success: Boolean, results: Map<String, ResHubItem>, errorMap: Map<String, ResLoadError>)

    fun onProgress(current: Int, total: Int, progress: Float)
}
