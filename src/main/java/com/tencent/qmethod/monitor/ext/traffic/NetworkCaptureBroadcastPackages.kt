/*
 * Exposes NetworkCaptureHelper's sBroadcastPkgSet as a no-argument function, keeping its
 * LinkedHashSet type so callers get insertion-ordered iteration.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ext.netcap.NetworkCaptureHelper
import kotlin.jvm.functions.Function0

object NetworkCaptureBroadcastPackages : Function0<LinkedHashSet<String>> {
    override fun invoke(): LinkedHashSet<String> {
        return NetworkCaptureHelper.sBroadcastPkgSet
    }
}
