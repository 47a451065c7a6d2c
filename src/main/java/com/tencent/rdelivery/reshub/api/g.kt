package com.tencent.rdelivery.reshub.api

/**
 * A resource the resource hub has on the device: ʽ() is its local file (or unpacked folder).
 */
interface g {
    fun ʽ(): String?

    fun getVersion(): Long
}
