package com.tencent.news.core.list.vm

/**
 * Marks a String parameter that holds a video's SVIP advance flag (svip_advance; "1" is advance, "0" is not), as the server sends it.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class SVipAdvanceType
