package com.tencent.rdelivery.reshub.api

/**
 * Why a resource load ended: code() is the code (0 for success), message() the text for people.
 */
interface ResLoadError {
    fun code(): Int

    fun message(): String
}
