/*
 * Remembers, for each host, the last IP an InnerConnTask connected to, so the next connect tries
 * that address first.
 */
package com.tencent.qqlive.modules.vb.tquic.impl

object VBQuicNativeV2Cache {

    private const val TAG = "VBQuicNativeV2Cache"
    private val ipCache = mutableMapOf<String, String>()

    fun getIpCache(host: String): String? {
        return ipCache[host]
    }

    fun onConnected(host: String, ip: String) {
        VBQUICLog.i(TAG, "update ip cache:$host:$ip")
        ipCache[host] = ip
    }
}
