/*
 * Runnable holding a binder token and a payload; after execute it marks itself finished and calls
 * onFinished, so isActiveFor no longer matches it.
 */
package com.tencent.news.baseline.anr

import android.os.IBinder

internal abstract class IAnrTask<Data>(val token: IBinder, val data: Data?) : Runnable {

    var finished = false
        private set

    var onFinished: (IAnrTask<Data>) -> Unit = {}

    abstract fun execute()

    open fun isActiveFor(token: IBinder) = this.token == token && !finished

    override fun run() {
        execute()
        finished = true
        onFinished(this)
    }

}
