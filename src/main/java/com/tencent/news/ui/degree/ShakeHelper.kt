/*
 * Relays gyroscope degree readings to one scroll listener and remembers the first reading since
 * start or reset. stop halts the provider and resets, so the next reading counts as initial again.
 */
package com.tencent.news.ui.degree

import android.content.Context
import com.tencent.news.utils.lang.DoubleUtils

class ShakeHelper(context: Context, degreeListener: DegreeProvider.DegreeListener) {

    private val detector: DegreeProvider = GyroscopeDegreeProvider(context, degreeListener)

    private var listener: DegreeListener? = null

    // -1000.0 means no degree has been received yet
    private var lastDegree: Double = -1000.0

    fun setScrollListener(degreeListener: DegreeListener) {
        this.listener = ForwardingDegreeListener(degreeListener)
        // A listener set after readings began still gets onInit with the remembered first degree.
        if (!DoubleUtils.isNearlyEqual(lastDegree, -1000.0)) {
            listener?.onInit(lastDegree)
        }
    }

    fun start() {
        detector.start()
    }

    fun stop() {
        detector.stop()
        reset()
    }

    fun reset() {
        lastDegree = -1000.0
    }

    fun dispatchDegree(degree: Double) {
        // The first reading triggers onInit before onDegreeChanged.
        if (DoubleUtils.isNearlyEqual(lastDegree, -1000.0)) {
            lastDegree = degree
            listener?.onInit(degree)
        }
        listener?.onDegreeChanged(degree)
    }
}
