/*
 * Turns a fling speed into a pixel distance: getSplineFlingDistance exponentiates the log-scale
 * value from getSplineFlingDuration, scaled by platform scroll friction and a density-based
 * coefficient set at construction.
 */
package com.tencent.news.module.webdetails.detailcontent.view.headcontainer.consumer

import android.content.Context
import android.view.ViewConfiguration
import kotlin.math.exp

class FlingDecelerator(context: Context) {
    var context: Context
    var inflexion = 0.35f
    var scrollFriction = 0f
    var decelerationRate: Float
    var physicalCoefficient = 0f

    init {
        this.context = context
        scrollFriction = ViewConfiguration.getScrollFriction()
        decelerationRate = (Math.log(0.78) / Math.log(0.9)).toFloat()
        physicalCoefficient =
                context.getResources().getDisplayMetrics().density * 160.0f * 386.0878f * 0.84f
    }

    private fun getSplineFlingDuration(speed: Double): Double {
        val l = Math.log(speed / (scrollFriction * physicalCoefficient))
        return (decelerationRate - 1.0) * l / decelerationRate
    }

    fun getSplineFlingDistance(speed: Double): Int {
        val l: Double = getSplineFlingDuration(speed)
        // Amounts to (speed / (scrollFriction * physicalCoefficient)) raised to (decelerationRate
        // - 1) / decelerationRate, times that product over inflexion; speed must be positive for
        // the log.
        return Math.abs((exp(l) * scrollFriction * physicalCoefficient / inflexion).toInt())
    }
}
