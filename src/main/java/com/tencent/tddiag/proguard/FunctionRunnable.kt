/*
 * Wraps a no-argument function as a Runnable, discarding its return value.
 */
package com.tencent.tddiag.proguard

internal class FunctionRunnable(val function: Function0<*>) : Runnable {
    override fun run() {
        this.function.invoke()
    }
}
