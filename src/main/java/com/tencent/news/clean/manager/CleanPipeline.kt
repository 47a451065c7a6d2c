/*
 * Builds and runs a chain of interceptors over one DeleteRequest. Callers add thread-switching
 * steps and options through the fluent setters, then call execute. execute puts path validation
 * and the strategy step in front of the added steps and starts the chain with the stored request.
 * The chain's final success or error goes to whichever callback is set at the moment it fires.
 */
package com.tencent.news.clean.manager

import android.content.Context
import com.tencent.news.chain.ChainCallback
import com.tencent.news.chain.ChainContext
import com.tencent.news.chain.Interceptor2
import com.tencent.news.chain.InterceptorChain
import com.tencent.news.clean.model.DeleteRequest

class CleanPipeline(cleanModel: DeleteRequest?) : ChainContext<DeleteRequest?> {
    private val interceptors = ArrayList<Interceptor2<*>>()

    private var callback: ChainCallback<DeleteRequest?>? = null

    private var forceClean = false
    var cleanModel: DeleteRequest? = null
        private set

    init {
        this.cleanModel = cleanModel
    }

    override fun getContext(): Context? = null

    fun addInterceptor(interceptor: Interceptor2<*>?): CleanPipeline {
        if (interceptor == null) {
            return this
        }
        synchronized(interceptors) {
            interceptors.add(interceptor)
        }
        return this
    }

    fun setForceClean(forceClean: Boolean): CleanPipeline {
        this.forceClean = forceClean
        return this
    }

    fun setCallback(callback: ChainCallback<DeleteRequest?>): CleanPipeline {
        this.callback = callback
        return this
    }

    fun getCallback(): ChainCallback<DeleteRequest?>? = callback

    fun addStep(thread: CleanThread, delay: Long): CleanPipeline {
        when (thread) {
            CleanThread.UI -> addInterceptor(MainThreadCleanInterceptor())
            CleanThread.WORKER -> addInterceptor(DelayedCleanInterceptor(delay))
            CleanThread.IO_POOL -> addInterceptor(BackgroundCleanInterceptor())
            else -> addInterceptor(null)
        }
        return this
    }

    fun execute() {
        // Path validation and strategy handling always run before the added steps.
        val interceptorDelegates = ArrayList<Interceptor2<*>>()
        interceptorDelegates.add(PathValidityInterceptor())
        interceptorDelegates.add(StrategyCleanInterceptor(forceClean))
        // The added steps follow the two fixed ones, in the order they were added.
        interceptorDelegates.addAll(interceptors)
        @Suppress("UNCHECKED_CAST")
        InterceptorChain<DeleteRequest?>(
            this,
            interceptorDelegates,
            object : ChainCallback<DeleteRequest?> {
                override fun onSuccess(result: DeleteRequest?) {
                    // getCallback is read only when the chain finishes, so a callback set after
                    // execute still gets the result. If no callback is set, the result is dropped.
                    getCallback()?.onSuccess(result)
                }

                override fun onError(e: Throwable?) {
                    getCallback()?.onError(e)
                }
            }).next(cleanModel)
    }
}
