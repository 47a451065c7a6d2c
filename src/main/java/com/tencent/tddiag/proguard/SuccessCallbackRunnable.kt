/*
 * Runnable that calls the listener's onFailure with code -1 when run.
 */
package com.tencent.tddiag.proguard

import com.tencent.tddiag.protocol.UploadListener

internal class SuccessCallbackRunnable(val listener: UploadListener) : Runnable {
    override fun run() {
        this.listener.onFailure(-1)
    }
}
