/*
 * Exposes the clipboard text set that NetworkCaptureHelper keeps in sClipBoardSet as a no-argument
 * function.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ext.netcap.NetworkCaptureHelper
import kotlin.jvm.functions.Function0

object NetworkCaptureClipboardTexts : Function0<HashSet<String>> {
    override fun invoke(): HashSet<String> = NetworkCaptureHelper.sClipBoardSet
}
