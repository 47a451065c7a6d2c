/*
 * Callbacks for the outcome of a device connection, both marked to run on a worker thread.
 */
package com.tencent.news.cast.api

import androidx.annotation.WorkerThread

interface ConnectListener {
    @WorkerThread
    fun onConnected(device: CastDevice?)

    @WorkerThread
    fun onError(device: CastDevice?, ex: Exception)
}
