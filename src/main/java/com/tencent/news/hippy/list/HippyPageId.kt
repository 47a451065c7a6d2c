package com.tencent.news.hippy.list

/**
 * Marks a String that holds a Hippy page's page id, e.g. "local_hot" (see buildHippyUrl).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class HippyPageId
