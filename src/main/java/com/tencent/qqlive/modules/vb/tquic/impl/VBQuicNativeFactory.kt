/*
 * Picks and builds the IVBQuicNative for a call. VBQuicNativeV2 is chosen only when useConnAndSend
 * is false and VBTQuicTab.enableConnVersion2 is set. Every other case gets VBQUICNative, built
 * through its builder. Both receive the same call, dns, event listener and network callback. The
 * V1 builder is given the url as a string and also gets its host and port as separate values.
 */
package com.tencent.qqlive.modules.vb.tquic.impl

import com.tencent.qqlive.modules.vb.tquic.export.callback.BuilderAccessTag

import kotlin.jvm.JvmStatic

import okhttp3.Call
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.HttpUrl

object VBQuicNativeFactory {
    private const val TAG = "VBQuicNativeFactory"

    @JvmStatic
    fun createQuicNative(
        call: Call,
        url: HttpUrl,
        dns: Dns,
        eventListener: EventListener,
        networkCallback: BuilderAccessTag,
        useConnAndSend: Boolean
    ): IVBQuicNative {
        val quicNative: IVBQuicNative =
            if (!useConnAndSend && VBTQuicTab.enableConnVersion2) {
                createV2(call, url, dns, eventListener, networkCallback)
            } else {
                createV1(call, url, dns, eventListener, networkCallback)
            }
        return quicNative
    }


    private fun createV1(
        call: Call,
        url: HttpUrl,
        dns: Dns,
        eventListener: EventListener,
        networkCallback: BuilderAccessTag
    ): IVBQuicNative {
        return VBQUICNative.newBuilder()
            .url(url.toString())
            .host(url.host)
            .port(url.port)
            .call(call)
            .dns(dns)
            .eventListener(eventListener)
            .netWorkCallback(networkCallback)
            .build()
    }

    private fun createV2(
        call: Call,
        url: HttpUrl,
        dns: Dns,
        eventListener: EventListener,
        networkCallback: BuilderAccessTag
    ): IVBQuicNative {
        // Only the V2 path logs the url it was created for.
        VBQUICLog.i(TAG, "createV2 url:$url")
        return VBQuicNativeV2(call, url, dns, eventListener, networkCallback)
    }
}
