/*
 * Runtime annotation registering a ListPresenter under the item type given as value.
 */
package com.tencent.news.list.framework

@Retention(AnnotationRetention.RUNTIME)
annotation class RegListPresenter(val value: Int)
