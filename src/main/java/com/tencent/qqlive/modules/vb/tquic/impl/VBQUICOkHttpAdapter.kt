/*
 * Rebuilds an OkHttp RealInterceptorChain from the chain an interceptor receives, and reads the
 * event listener of the chain's call. The rebuilt chain keeps the original call, exchange and the
 * three timeouts, and can take a replacement request. The exchange and the event listener are read
 * by reflection through VBQUICUtil.reflectGetField and cast with as?, so a value of any other type
 * becomes null. The chain and call casts are unchecked: a chain that is not a
 * RealInterceptorChain, or a call that is not a RealCall, throws ClassCastException.
 */
package com.tencent.qqlive.modules.vb.tquic.impl

import kotlin.jvm.JvmStatic

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.internal.connection.Exchange
import okhttp3.internal.connection.RealCall
import okhttp3.internal.http.RealInterceptorChain

/**
 * okhttp适配类
 */
object VBQUICOkHttpAdapter {
    @JvmStatic
    fun adapterChain(chain: Interceptor.Chain): RealInterceptorChain {
        chain as RealInterceptorChain
        val call = chain.call() as RealCall
        // The new chain has no interceptors and starts at index 0, so it carries the original
        // call's state without continuing the original interceptor sequence.
        val interceptors: MutableList<Interceptor> = ArrayList()
        val exchange =
            VBQUICUtil.reflectGetField(chain, "exchange") as? Exchange
        val request = chain.request()
        val connectTimeoutMillis = chain.connectTimeoutMillis()
        val readTimeoutMillis = chain.readTimeoutMillis()
        val writeTimeoutMillis = chain.writeTimeoutMillis()
        return RealInterceptorChain(
            call, interceptors, index = 0, exchange, request,
            connectTimeoutMillis, readTimeoutMillis, writeTimeoutMillis
        )
    }

    @JvmStatic
    fun adapterEventListener(realChain: RealInterceptorChain): EventListener? {
        val realCall = realChain.call() as RealCall
        // Null when the reflected field does not hold an EventListener.
        return VBQUICUtil.reflectGetField(realCall, "eventListener") as? EventListener
    }

    /**
     * Works like the one-argument overload, but the new chain carries the given request in place
     * of the chain's own request.
     */
    @JvmStatic
    fun adapterChain(
        chain: Interceptor.Chain,
        request: Request
    ): RealInterceptorChain {
        chain as RealInterceptorChain
        val call = chain.call() as RealCall
        val interceptors: MutableList<Interceptor> = ArrayList()
        val exchange = VBQUICUtil.reflectGetField(chain, "exchange") as? Exchange
        val connectTimeoutMillis = chain.connectTimeoutMillis()
        val readTimeoutMillis = chain.readTimeoutMillis()
        val writeTimeoutMillis = chain.writeTimeoutMillis()
        return RealInterceptorChain(
            call, interceptors, index = 0, exchange, request,
            connectTimeoutMillis, readTimeoutMillis, writeTimeoutMillis
        )
    }


}
