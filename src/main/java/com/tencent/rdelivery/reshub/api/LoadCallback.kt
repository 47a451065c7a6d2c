package com.tencent.rdelivery.reshub.api

/**
 * Hears how the load of one resource goes: onProgress gets the progress (0 to 1), onComplete the
 * end, with the item on success and the error (code 0 on success).
 */
interface LoadCallback {
    fun onProgress(progress: Float) {
    }

    fun onComplete(success: Boolean, item: ResHubItem?, error: ResLoadError)
}
