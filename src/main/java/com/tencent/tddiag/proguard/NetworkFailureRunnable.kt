/*
 * Runnable that reports failure code 1 to an upload listener when run.
 */
package com.tencent.tddiag.proguard

import com.tencent.tddiag.protocol.UploadListener

internal class NetworkFailureRunnable(val listener: UploadListener) : Runnable {
    override fun run() {
        this.listener.onFailure(1)
    }
}
