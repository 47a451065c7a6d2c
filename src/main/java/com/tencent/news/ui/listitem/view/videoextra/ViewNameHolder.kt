/*
 * Holds one top-level view name constant, exposed to Java as ViewNameHolder.
 */
@file:JvmName("ViewNameHolder")

package com.tencent.news.ui.listitem.view.videoextra

val viewName: String = "CongressEventEntryView"
