package com.tencent.rdelivery.reshub.api

/**
 * A resource the resource hub has on the device: getResId() is its key (the resource id),
 * getResPath() its local file (or unpacked folder), [extra] the extra info delivered with its
 * config (a JSON string, may be null).
 */
interface ResHubItem {
    fun getResId(): String

    fun getResPath(): String?

    fun getVersion(): Long

    val extra: String?
}
