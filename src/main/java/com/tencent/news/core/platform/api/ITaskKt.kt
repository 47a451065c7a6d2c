/*
 * Each access asks ApiRegistry for a task runner and otherwise uses SyncTaskRunner, which runs
 * tasks inline.
 */
package com.tencent.news.core.platform.api

import com.tencent.news.core.platform.ApiRegistry

private val syncRunTask by lazy { SyncTaskRunner() }

val taskRunner: TaskRunner get() = ApiRegistry.instance.getTaskRunner() ?: syncRunTask
