/*
 * Each access asks ApiRegistry for storage and otherwise uses one lazily built in-memory store.
 */
package com.tencent.news.core.platform.api

import com.tencent.news.core.platform.ApiRegistry

private val memoryAppStorage by lazy { MemoryAppStorage() }

val appStorage: AppStorage get() = ApiRegistry.instance.getAppStorage() ?: memoryAppStorage
