package com.tencent.rdelivery.reshub.api

/**
 * A resource the resource hub has on the device: ʻ() is its key (the resource id), ʽ() its local
 * file (or unpacked folder), [extra] the extra info delivered with its config (a JSON string, may
 * be null).
 */
interface g {
    fun ʻ(): String

    fun ʽ(): String?

    fun getVersion(): Long

    val extra: String?
}
