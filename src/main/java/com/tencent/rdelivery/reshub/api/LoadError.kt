package com.tencent.rdelivery.reshub.api

/**
 * Why loading a resource ended as it did, as the hub's own code names it: a code (0 for success)
 * and its message. It is the callbacks' [ResLoadError] as well (code() is the code).
 */
interface LoadError : ResLoadError {
    val code: Int

    override fun code(): Int = code
}
