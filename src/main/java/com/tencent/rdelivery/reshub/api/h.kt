package com.tencent.rdelivery.reshub.api

/**
 * Hears how the load of one resource goes: ʻ gets the progress (0 to 1), ʽ the end, with the item
 * on success and the error (code 0 on success).
 */
interface h {
    fun ʻ(progress: Float) {
    }

    fun ʽ(success: Boolean, item: ResHubItem?, error: ResLoadError)
}
