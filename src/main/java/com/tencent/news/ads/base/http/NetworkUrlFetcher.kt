/*
 * Performs a GET request over the cellular network and reports the outcome through a code-based
 * callback. fetchUrl validates the url and checks the mobile-data switch by reflection, then asks
 * ConnectivityManager for a cellular network with internet capability. The availability,
 * unavailability, blocking and loss callbacks each map to one result code, whose message comes
 * from HttpErrorMessages. On availability, readUrl runs on AdHttpExecutor bound to that Network.
 * Each reporting branch unregisters the network callback.
 */
package com.tencent.news.ads.base.http

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.text.TextUtils
import com.tencent.news.tad.common.http.AdHttpExecutor
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker
import java.net.HttpURLConnection
import java.net.URL
import kotlin.io.readText
import kotlin.jvm.JvmStatic

/**
 * 通过移动数据网络请求url
 */
object NetworkUrlFetcher {

    /**
     * For codes 6 and 2, content is empty; for 1, 4 and 5 it is null; for 0 it is whatever readUrl
     * returned, which may be null.
     */
    fun interface Callback2 {
        /**
         * [resultCode] 结果码
         *  0：切换通道成功
         *  1：网络错误
         *  2：移动网络未连接
         *  3：无切换通道权限
         *  4：切换网络通道超时
         *  5：切换网络通道失败
         *  6：调用api参数错误
         *
         * [resultMessage] 结果描述
         *
         * [content] 网络请求返回内容
         */
        fun onResult(resultCode: Int, resultMessage: String?, content: String?)
    }

    /**
     * 结果码
     *  0：切换通道成功
     *  1：网络错误
     *  2：移动网络未连接
     *  3：无切换通道权限
     *  4：切换网络通道超时
     *  5：切换网络通道失败
     *  6：调用api参数错误
     */
    @JvmStatic
    fun fetchUrl(context: Context, url: String?, callback: Callback2?) {
        // With no callback, nothing is reported and no network is requested.
        callback ?: return
        // A null or empty url is rejected synchronously with code 6, before any network work.
        if (url.isNullOrEmpty()) {
            callback.onResult(6, HttpErrorMessages.errorMessages[6], "") //6参数错误
            return
        }
        // Code 2 is reported synchronously only when the check returns false; the check falls back
        // to true whenever it cannot read the setting.
        if (!isMobileDataEnabled(context)) { // 检测是否打开移动数据
            callback.onResult(2, HttpErrorMessages.errorMessages[2], "")
            return
        }

        val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Requiring the cellular transport makes onAvailable hand over a mobile-data Network, even
        // when another network is the default.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        //申请网络
        connectivityManager.requestNetwork(networkRequest, object : ConnectivityManager.NetworkCallback() {
            // The blocking HTTP read is moved off this system callback onto AdHttpExecutor.
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                AdHttpExecutor.getInstance().execute {
                    val result: String? = readUrl(url, network)
                    // Code 0 is sent whenever a network became available, even if readUrl returned
                    // null or an "error code is ..." string, so callers must inspect content.
                    callback.onResult(0, HttpErrorMessages.errorMessages[0], result)
                    // The callback stays registered until the read and the result delivery finish,
                    // which keeps the requested cellular network held during the request.
                    unregisterCallback(connectivityManager, this)
                }
            }

            // Reported as code 4 when the system cannot provide the requested cellular network.
            override fun onUnavailable() {
                super.onUnavailable()
                callback.onResult(4, HttpErrorMessages.errorMessages[4], null)
                unregisterCallback(connectivityManager, this)
            }

            // Only a change to blocked counts as failure (code 5); an unblock is ignored and the
            // callback stays registered.
            override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
                super.onBlockedStatusChanged(network, blocked)
                if (blocked) {
                    callback.onResult(5, HttpErrorMessages.errorMessages[5], null)
                    unregisterCallback(connectivityManager, this)
                }
            }

            // Losing the cellular network maps to code 1.
            override fun onLost(network: Network) {
                super.onLost(network)
                callback.onResult(1, HttpErrorMessages.errorMessages[1], null)
                unregisterCallback(connectivityManager, this)
            }
        })
    }

    /** 注销NetworkCallback */
    private fun unregisterCallback(connectivityManager: ConnectivityManager, callback: NetworkCallback) {
        // unregisterNetworkCallback throws IllegalArgumentException for a callback that is not
        // registered, such as after a second terminal event; any Throwable is swallowed here.
        try {
            connectivityManager.unregisterNetworkCallback(callback)
        } catch (e: Throwable) {
        }
    }

    /** 检测是否打开移动数据 */
    @JvmStatic
    fun isMobileDataEnabled(context: Context?): Boolean {
        // A null context counts as enabled, so the fetch is still attempted, matching the fallback
        // in the catch.
        if (context == null) return true
        return try {
            val connMgr = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The mobile-data state is read through reflection and ReflectionInvoker; a missing
            // method, denied access or a non-Boolean result all fall back to true.
            val method = ConnectivityManager::class.java.getDeclaredMethod("getMobileDataEnabled")
            method.setAccessible(true)
            ReflectionInvoker.invoke(method, connMgr) as Boolean
        } catch (e: Throwable) {
            // 即使判断异常也要请求
            true
        }
    }

    /**
     * Returns the UTF-8 body on 200 and follows a 302 by recursing on its location header; any
     * other status returns "error code is <status>", and any exception yields null. Example: a 302
     * to a page answering 404 returns "error code is 404".
     */
    private fun readUrl(uri: String?, network: Network): String? {
        var connection: HttpURLConnection? = null
        try {
            connection = network.openConnection(URL(uri)) as HttpURLConnection
            // Both timeouts are 300000 ms, five minutes, so a stalled server can hold the
            // AdHttpExecutor thread that long per phase.
            connection!!.readTimeout = 300000
            connection!!.connectTimeout = 300000
            connection!!.requestMethod = "GET"
            connection!!.setRequestProperty("accept", "*/*")
            connection!!.setRequestProperty("connection", "Keep-Alive")
            // Reading responseCode performs the request; an IOException here lands in the catch,
            // and the method returns null.
            if (connection!!.responseCode == HttpURLConnection.HTTP_OK) {
                return connection!!.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            } else if (connection!!.responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                if (!TextUtils.isEmpty(connection!!.getHeaderField("location"))) {
                    return readUrl(connection!!.getHeaderField("location"), network)
                }
            }
            // Statuses other than 200 are returned as text rather than null; for example, a 500
            // gives "error code is 500".
            return "error code is " + connection!!.responseCode
        } catch (e: Exception) {
        } finally {
            // The connection is disconnected on every exit, including after a recursive redirect
            // call has returned its value.
            connection?.disconnect()
        }
        // Reached only after an exception was caught.
        return null
    }

}
