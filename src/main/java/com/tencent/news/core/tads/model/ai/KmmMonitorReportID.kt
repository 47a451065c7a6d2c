/*
 * Source-retained annotation whose companion holds monitor report IDs for inference-begin and
 * inference-invalid events.
 */
package com.tencent.news.core.tads.model.ai

/**
 * 监控上报ID
 */
@Retention(AnnotationRetention.SOURCE)
annotation class KmmMonitorReportID {
    companion object {
        const val INFER_BEGIN: Int = 4002
        const val INFER_INVALID: Int = 4003
    }
}
