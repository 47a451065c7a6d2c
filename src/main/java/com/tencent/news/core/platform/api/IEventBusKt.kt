/*
 * Each access asks ApiRegistry for an event bus and otherwise uses a shared bus that discards
 * events.
 */
@file:JvmName("IEventBusKt")

package com.tencent.news.core.platform.api

import com.tencent.news.core.platform.ApiRegistry

private val defaultEventBus by lazy { DefaultEventBus() }

val eventBus: EventBus get() = ApiRegistry.instance.getEventBus() ?: defaultEventBus
