package com.tencent.rdelivery.reshub.api

/**
 * Why a resource load ended: ʻ() is the code (0 for success), message() the text for people.
 */
interface o {
    fun ʻ(): Int

    fun message(): String
}
