/*
 * Runtime-retained tag giving the widget_type string that a bottom widget factory handles.
 */
package com.tencent.news.arch.struct.adapter

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class BottomWidgetType(val value: String)
