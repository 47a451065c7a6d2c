/*
 * Supplies no values: every call returns a new, empty mutable set.
 */
package com.tencent.qmethod.monitor.ext.traffic

import kotlin.jvm.functions.Function0

object NetworkCaptureRule1 : Function0<Set<String>> {
    override fun invoke(): Set<String> {
        return mutableSetOf()
    }
}
