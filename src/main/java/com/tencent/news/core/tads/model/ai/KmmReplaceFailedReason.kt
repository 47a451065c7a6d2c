/*
 * Defines an annotation whose companion holds the integer codes for why a re-pulled ad was not
 * swapped in: 0 unknown, 1 timeout, and 20 to 22 for no replacement.
 */
package com.tencent.news.core.tads.model.ai

/**
 * Runtime retention keeps this annotation readable through reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class KmmReplaceFailedReason {
    companion object {
        /**
         * 未知原因
         */
        const val UNKNOWN_ERROR = 0

        /**
         * 请求超时
         */
        const val REASON_REPULL_TIMEOUT = 1

        /**
         * 广告已曝光
         */
        const val REASON_REPULL_NO_REPLCAE_AD_EXPOSED = 20

        /**
         * 没有找到廣告
         */
        const val REASON_REPULL_NO_REPLACE_AD_NOT_FOUND = 21

        /**
         * 视频广告预加载失败
         */
        const val REASON_REPULL_NO_REPLACE_AD_VIDEO_PRELOAD_FAILED = 22
    }
}
