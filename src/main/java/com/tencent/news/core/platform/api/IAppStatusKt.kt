/*
 * Each access asks ApiRegistry for an AppStatus and otherwise uses a lazily built
 * DefaultAppStatus, so isDebugMode is false without registration.
 */
@file:JvmName("IAppStatusKt")

package com.tencent.news.core.platform.api

import com.tencent.news.core.platform.ApiRegistry

private val defaultAppStatus by lazy { DefaultAppStatus() }

val appStatus: AppStatus get() = ApiRegistry.instance.getAppStatus() ?: defaultAppStatus

val isDebugMode: Boolean get() = appStatus.isDebug
