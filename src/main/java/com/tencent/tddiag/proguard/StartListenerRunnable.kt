/*
 * Runnable that tells an upload listener that its upload has started.
 */
package com.tencent.tddiag.proguard

import com.tencent.tddiag.protocol.UploadListener

internal class StartListenerRunnable(val listener: UploadListener) : Runnable {
    override fun run() {
        this.listener.onStart()
    }
}
