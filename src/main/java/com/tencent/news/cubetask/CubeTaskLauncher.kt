/*
 * Declares two ways to start a channel task: inside a given coroutine scope, or tied to a
 * lifecycle owner, each with a context and a channel id.
 */
package com.tencent.news.cubetask

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.tencent.news.qnrouter.annotation.Api

import kotlinx.coroutines.CoroutineScope

@Api
interface CubeTaskLauncher {

    /**
     * 在指定的作用域中启动频道任务
     */
    fun startTaskInScope(scope: CoroutineScope, context: Context, channelId: String)

    /**
     * 在指定的生命周期拥有者中启动任务
     */
    fun bindTask(lifecycleOwner: LifecycleOwner, context: Context, channelId: String)
}
