/*
 * Adapts a no-argument Kotlin lambda to Runnable for Handler posting.
 */
package com.tencent.tddiag.proguard

internal class InvokeRunnable (private val function: () -> Unit) : Runnable {
    override fun run() {
        function()
    }
}
