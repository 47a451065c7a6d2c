package com.tencent.news.hippy.list

/**
 * Marks a String that holds a Hippy page's resource (bundle) id, e.g. "hippy_list" (see buildHippyUrl).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class HippyResId
