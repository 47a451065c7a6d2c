/*
 * Hands out coroutine scopes backed by the IO and task executors of the IVBThreadService obtained
 * from RAFT. Each dispatcher is created lazily on first use and then shared by later calls. Every
 * call builds a fresh CoroutineScope over that dispatcher, and the scope gets its own Job, so
 * cancelling one returned scope does not cancel scopes from other calls.
 */
package com.tencent.qqlive.modules.vb.tquic.impl

import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService
import com.tencent.raft.raftframework.RAFT

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object VBQuicExecutor {
    private const val TAG = "VBQuicExecutor"

    private val ioDispatcher: ExecutorCoroutineDispatcher by lazy {
        RAFT.get(IVBThreadService::class.java).getIOExecutorService().asCoroutineDispatcher()
    }

    private val taskDispatcher: ExecutorCoroutineDispatcher by lazy {
        RAFT.get(IVBThreadService::class.java).getTaskExecutorService().asCoroutineDispatcher()
    }

    /**
     * Synchronized on the object, so concurrent first calls create scopes one at a time.
     */
    @Synchronized
    @JvmStatic
    fun getIOScope(): CoroutineScope {
        return CoroutineScope(ioDispatcher)
    }

    @Synchronized
    @JvmStatic
    fun getTaskScope(): CoroutineScope {
        return CoroutineScope(taskDispatcher)
    }
}
