/*
 * Runs a chain step that can fetch data before letting the chain continue. When the chain reaches
 * it, onIntercept keeps the chain and calls startFetch. startFetch either passes the result
 * straight on or calls the configured DataFetcher with extraParams and fetchParams. Fetched data
 * and errors go to every registered listener on the main thread. Subclasses hook in through
 * onPostData and the notify methods.
 */
package com.tencent.news.qnrouter.data

import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.base.RequestBuilder
import com.tencent.news.qnrouter.utils.MainThreadExecutor
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Copies extraParams into its own map, so later changes to the caller's map do not reach the
 * fetch; the vararg-only constructor passes null here.
 */
abstract class DataInterceptor<T>(extraParams: HashMap<String, String>?, vararg params: String) : AbstractInterceptor<T>() {
    constructor(vararg params: String):this(null, *params)

    var nextFetcher: DataFetcher<T>? = null
    /**
     * Chooses when the chain moves on: false waits for fetched data, true continues at once after
     * fetch is called.
     */
    var forwardResult: Boolean = false

    /**
     * Set on each onIntercept, so reportError fails the most recently intercepted chain and does
     * nothing before the first one.
     */
    var chain: Chain<T>? = null
    val listeners = CopyOnWriteArrayList<DataFetcher.DataCallback<T>>()
    val fetchParams = params
    val extraParams = HashMap<String, String>()

    init {
        if (extraParams != null) {
            this.extraParams.putAll(extraParams)
        }
    }

    /**
     * The cast means every request reaching this interceptor must be a RequestBuilder, or this
     * throws ClassCastException.
     */
    override fun onIntercept(request: ChainContext<T>, chain: Chain<T>, result: T?) {
        this.chain = chain
        startFetch(request as RequestBuilder<T>, chain, result)
    }

    fun reportError(throwable: Throwable) {
        chain?.error(throwable)
    }

    fun startFetch(request: RequestBuilder<T>, chain: Chain<T>, result: T?) {
        // With no fetcher there is nothing to wait for, so the incoming result is passed on
        // unchanged.
        if (nextFetcher == null) {
            chain.next(result)
        } else {
            nextFetcher!!.fetch(object : DataFetcher.DataCallback<T> {
                // Runs on whatever thread the fetcher uses, unlike onError and onData, which are
                // posted to the main thread.
                override fun onComplete() {
                    notifyComplete()
                }

                // An error only notifies listeners; in waiting mode the chain is not advanced from
                // here.
                override fun onError(errorCode: Int, msg: String?) {
                    MainThreadExecutor.runOnMainThread { notifyError(errorCode, msg) }
                }

                override fun onData(data: T) {
                    // Listeners see the data before onPostData runs, and only after both does a
                    // waiting chain continue, with the original result rather than the fetched
                    // data.
                    MainThreadExecutor.runOnMainThread {
                        notifyData(data)
                        onPostData(request)
                        if (!forwardResult) chain.next(result)
                    }
                }
            }, extraParams, *fetchParams)
            // when forwarding, the chain goes on without waiting for the fetched data
            if (forwardResult) {
                onPostData(request)
                chain.next(result)
            }
        }
    }

    /**
     * Sets the fetcher and the mode together; a call without a second argument resets forwarding
     * to false.
     */
    fun setNext(next: DataFetcher<T>?, forwardResult: Boolean = false): DataInterceptor<T> {
        this.nextFetcher = next
        this.forwardResult = forwardResult
        return this
    }

    fun withForwardResult(forwardResult: Boolean): DataInterceptor<T> {
        this.forwardResult = forwardResult
        return this
    }

    open fun onPostData(request: RequestBuilder<T>?) {}

    open fun notifyComplete() {
        listeners.forEach { it.onComplete() }
    }


    /**
     * Returns false here; subclasses may return their own status.
     */
    open fun notifyError(errorCode: Int, msg: String?): Boolean {
        listeners.forEach { it.onError(errorCode, msg) }
        return false
    }

    open fun notifyData(data: T): Boolean {
        listeners.forEach { it.onData(data) }
        return false
    }
}
