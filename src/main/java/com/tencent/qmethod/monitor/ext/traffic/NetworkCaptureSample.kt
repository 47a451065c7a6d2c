package com.tencent.qmethod.monitor.ext.traffic

import java.util.Random

/**
 * Whether this process captures network traffic: decided once a process, against the sample rate
 * (0 to 1) in force when first asked.
 */
object NetworkCaptureSample {

    @Volatile
    var sampleRate: Double = 0.0

    private val sampled: Boolean by lazy {
        Random().nextDouble() < sampleRate
    }

    @JvmStatic
    fun isSampled(): Boolean = sampled
}
