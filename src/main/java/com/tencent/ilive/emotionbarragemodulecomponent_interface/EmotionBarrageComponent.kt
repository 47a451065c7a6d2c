/*
 * UI component contract for emotion barrages: set a reporter, toggle visibility, report exposure
 * with params and a time, and register a send listener.
 */
package com.tencent.ilive.emotionbarragemodulecomponent_interface

import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.ilive.uicomponent.UIOuter

interface EmotionBarrageComponent : UIOuter {
    fun setNewsReporter(reporter: AutoReportProxy?)
    fun setBarrageVisible(visible: Boolean)
    fun reportExposure(params: Map<String, String>, exposureTime: Long)
    fun setEmotionListener(listener: EmotionBarrageListener)
}
