/*
 * Source-retained annotation marking Int values as invalid-inference codes; its companion holds
 * the codes, numbered 0 to 6.
 */
package com.tencent.news.core.tads.model.ai

/**
 * 无效的推理
 */
@Retention(AnnotationRetention.SOURCE)
annotation class KmmInferInvalidCode {
    companion object {
        /**
         * Zero means the inference is valid.
         */
        const val SUCCESS: Int = 0
        const val HAS_EXPOSED: Int = 1
        const val INTERVAL_LESS_THAN_THRESHOLD: Int = 2
        const val REPULL_IS_IN_PROGRESS: Int = 3
        const val OFFSET_INVALID_FIRST_NORMAL: Int = 4
        const val OFFSET_INVALID_FIRST_HAS_CACHE: Int = 5
        const val OFFSET_INVALID_NORMAL: Int = 6
    }
}
