/*
 * Base chain request that holds the host context, a non-null uri, an ordered interceptor list and
 * an optional chain callback. Its add and handler methods return the builder so calls can be
 * chained. Every addition locks on the list itself, and null or empty input leaves the list
 * untouched.
 */
package com.tencent.news.qnrouter.base

import android.content.Context
import android.net.Uri
import com.tencent.news.chain.ChainCallback
import com.tencent.news.chain.ChainContext
import com.tencent.news.chain.Interceptor2

abstract class RequestBuilder<T>(
    private val hostContext: Context,
    uri: Uri?
) : ChainContext<T> {
    override fun getContext(): Context = hostContext

    @JvmField
    val interceptors = ArrayList<Interceptor2<*>>()

    /**
     * A null uri passed to the constructor becomes Uri.EMPTY, so readers never get null here.
     */
    var uri: Uri = uri ?: Uri.EMPTY
        protected set

    var chainHandler: ChainCallback<T>? = null

    open fun getChainCallback(): ChainCallback<T>? = chainHandler

    open fun addInterceptor(interceptor: Interceptor2<*>?): RequestBuilder<T> {
        interceptor ?: return this
        synchronized(interceptors) {
            interceptors.add(interceptor)
        }
        return this
    }

    /**
     * Inserts at index 0, ahead of every interceptor added so far.
     */
    open fun addInterceptorFirst(interceptor: Interceptor2<*>?): RequestBuilder<T> = apply {
        interceptor ?: return@apply
        synchronized(interceptors) {
            interceptors.add(0, interceptor)
        }
    }

    open fun addInterceptors(list: List<Interceptor2<*>>?): RequestBuilder<T> {
        if (list.isNullOrEmpty()) return this
        synchronized(interceptors) {
            interceptors += list
        }
        return this
    }

    open fun withChainHandler(handler: ChainCallback<T>?): RequestBuilder<T> {
        chainHandler = handler
        return this
    }
}
