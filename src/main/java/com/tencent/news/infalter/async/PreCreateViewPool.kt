/*
 * Inflates views on PreCreateViewExecutor using recycled PreCreateRequest objects, then posts each
 * result to the request's AsyncInflater handler. Requests come from obtain and go back through
 * reset.
 */
package com.tencent.news.infalter.async

import android.os.Message
import androidx.core.util.Pools
import com.tencent.news.listpreload.PreCreateViewExecutor
import com.tencent.news.task.NamedPriorityTask

object PreCreateViewPool {
    private val pool = Pools.SynchronizedPool<PreCreateRequest>(10)

    /**
     * 预加载View
     */
    fun preCreate(request: PreCreateRequest) {
        PreCreateViewExecutor.execute(NamedPriorityTask.of("preCreateView") { inflateInBackground(request) })
    }

    fun inflateInBackground(request: PreCreateRequest) {
        try {
            // A RuntimeException, including one from a null asyncInflater or context, leaves view
            // null, and the message is still sent.
            request.view = request.asyncInflater!!.inflater.inflate(request.context!!, request.layoutResId, request.parent, false)
        } catch (ex: RuntimeException) {
            // 加载失败时忽略，仍发送结果消息
        }
        (Message.obtain(request.asyncInflater?.handler, 0, request)).sendToTarget()
    }


    fun obtain(): PreCreateRequest = pool.acquire() ?: PreCreateRequest()

    fun reset(request: PreCreateRequest) {
        request.callback = null
        request.asyncInflater = null
        request.parent = null
        request.layoutResId = 0
        request.view = null
        request.context = null
        // Fields are cleared first so pooled requests hold no View or Context; once 10 requests
        // are pooled, release drops the extra one.
        pool.release(request)
    }
}
