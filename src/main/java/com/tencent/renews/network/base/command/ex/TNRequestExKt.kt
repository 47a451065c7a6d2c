/*
 * Adapts TNRequest's continuation-based start into coroutine suspend calls. await suspends the
 * caller and passes the continuation to startWith, which must resume it for the call to return;
 * awaitBuilder builds a request first, and the submit variants turn OnErrorException into null.
 * The Continuation helpers skip null receivers.
 */
@file:JvmName("TNRequestExKt")

package com.tencent.renews.network.base.command.ex

import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

fun <R : Any> Continuation<R?>?.resumeWithValue(r: R?) {
    this?.resumeWith(Result.success(r))
}

fun <R : Any> Continuation<R?>?.resumeWithException(t: Throwable) {
    this?.resumeWith(Result.failure(t))
}

fun <R : Any> CancellableContinuation<R?>?.invokeOnCancellation(handler: (cause: Throwable?) -> Unit) {
    this?.invokeOnCancellation(handler)
}

/**
 * 提交请求（适配Kotlin协程同步代码逻辑处理）
 *
 * return r TNRequest的response数据模型 出现OnErrorException异常时返回null
 */
suspend fun <R : Any> TNRequest<R>.submitSuspend(): R? {
    // Only OnErrorException maps to null; cancellation and other failures still propagate.
    return try {
        await()
    } catch (e: OnErrorException) {
        null
    }
}

/**
 * 提交请求（适配Kotlin协程同步代码逻辑处理）
 *
 * return r TNRequest的response数据模型 出现OnErrorException异常时返回null
 */
suspend fun <R : Any> TNRequestBuilder<R>.submitBuilderSuspend(): R? {
    return try {
        awaitBuilder()
    } catch (e: OnErrorException) {
        null
    }
}

@Throws(OnErrorException::class)
suspend fun <R : Any> TNRequest<R>.await(): R? {
    return suspendCancellableCoroutine { cont ->
        startWith(cont)
    }
}

@Throws(OnErrorException::class)
suspend fun <R : Any> TNRequestBuilder<R>.awaitBuilder(): R? {
    // Each call builds a new request.
    val request = build()
    return request.await()
}
