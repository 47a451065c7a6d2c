/*
 * Chooses an HTTP proxy from the "network_debug_sp" preferences. When "enable" is true, it uses
 * the stored "ip" and "port". Otherwise, if the DNS cache switch is on, it points to
 * DebugNetworkInterceptor.localHost on NetSwitches' default port. Otherwise it returns null.
 */
package com.tencent.news.http.interceptor.defaultinsert

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.sp.DefaultSpHelper
import com.tencent.renews.network.utils.NetSwitches
import java.net.InetSocketAddress
import java.net.Proxy
import kotlin.jvm.JvmStatic

object NetworkDebugProxy {
    private val preferences: SharedPreferences =
        DefaultSpHelper.getSharedPreferences(
            AppUtil.getGlobalApplication(), "network_debug_sp", Context.MODE_PRIVATE
        )

    @JvmStatic
    fun getProxy(): Proxy? {
        return if (isProxyEnabled()) {
            val host = preferences.getString("ip", "")
            val port = preferences.getString("port", "")
            // An enabled proxy with a missing ip or port yields null and never falls through to
            // the DNS cache branch.
            if (host.isNullOrEmpty() || port.isNullOrEmpty()) {
                null
            } else {
                // The port string is parsed with toInt, so non-numeric text throws. The address is
                // left unresolved, so no lookup happens here.
                Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port.toInt()))
            }
        } else if (NetSwitches.isDnsCacheEnabled()) {
            Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(DebugNetworkInterceptor.localHost, NetSwitches.getDefaultPort()))
        } else null
    }

    fun isProxyEnabled(): Boolean {
        return preferences.getBoolean("enable", false)
    }
}
