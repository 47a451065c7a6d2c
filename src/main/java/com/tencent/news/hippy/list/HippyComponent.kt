package com.tencent.news.hippy.list

/**
 * Marks a String that holds a Hippy page's component name, e.g. "QNListPage" (see buildHippyUrl).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class HippyComponent
