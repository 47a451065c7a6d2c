package com.tencent.news.core.tads.detail

/**
 * Constants of the feeds ads as the detail-page ad code names them.
 */
object AdFeedsConst {
    /** Marks an Int that holds an ad loid (ad location id, e.g. 17 the article banner, 19 its roll). */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
    annotation class AdLoid
}
