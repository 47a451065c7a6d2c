package com.tencent.rdelivery.reshub.api

/**
 * Hears a batch load: ʼ its progress (resources done, resources in all, mean progress 0 to 1), ʻ
 * its end: whether every resource loaded, the loaded items and the errors, both keyed by id.
 */
interface b {
    fun ʻ(success: Boolean, results: Map<String, g>, errorMap: Map<String, o>)

    fun ʼ(current: Int, total: Int, progress: Float)
}
