/*
 * Receives the outcome of a native library load as a success flag and a message.
 */
package com.tencent.news.qnplayer.so

interface SoLoadCallback {
    fun onResult(success: Boolean, message: String)
}
