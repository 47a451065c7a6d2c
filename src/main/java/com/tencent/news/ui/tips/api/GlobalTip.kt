/*
 * Runtime-retained marker that enrols TipCreator classes in GlobalTipRegistry.
 */
package com.tencent.news.ui.tips.api

@Retention(AnnotationRetention.RUNTIME)
annotation class GlobalTip
