/*
 * Source-retained annotation for inference type codes, as on KmmFeatureLogRequest.inferType.
 */
package com.tencent.news.core.tads.model.ai

@Retention(AnnotationRetention.SOURCE)
annotation class KmmInferenceType {
    companion object {
        const val UNKNOWN: Int = 0
        const val AD_REPULL: Int = 1
    }
}
