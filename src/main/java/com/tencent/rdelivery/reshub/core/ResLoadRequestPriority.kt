package com.tencent.rdelivery.reshub.core

/**
 * How urgent a load is; its work runs on a thread of the matching priority.
 */
enum class ResLoadRequestPriority(val threadPriority: Int) {
    Normal(Thread.NORM_PRIORITY)
}
