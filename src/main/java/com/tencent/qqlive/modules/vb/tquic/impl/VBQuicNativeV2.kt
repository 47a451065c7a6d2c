/*
 * Opens a QUIC request to the URL's host. It resolves the host through the OkHttp Dns and tries
 * the addresses one at a time. Each attempt runs in its own InnerConnTask, which blocks on a latch
 * until the native side reports connect or close, and an address cached in VBQuicNativeV2Cache is
 * tried first. The first address that connects supplies the request used later by addHeader,
 * sendRequest, getRequestStat and destroy. That request's later callbacks reach the
 * NetworkCallback through this class, and connect progress is reported to the OkHttp
 * EventListener.
 */
package com.tencent.qqlive.modules.vb.tquic.impl

import com.tencent.qqlive.modules.vb.tquic.export.VBQUICIOException
import com.tencent.qqlive.modules.vb.tquic.export.callback.NetworkCallback
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import okhttp3.Call
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.Protocol

class VBQuicNativeV2(
    val call: Call,
    val url: HttpUrl,
    val dns: Dns,
    val eventListener: EventListener,
    val callback: NetworkCallback
) : TnetQuicRequest.Callback(), IVBQuicNative {

    private val host = url.host
    private val port = url.port
    private val logTag = "VBQuicNativeV2-$host"
    /**
     * Built once, when the first InnerConnTask is created. A non-positive configured timeout falls
     * back to 20 s for connect or 90 s for idle, and the total timeout is fixed at 600 s.
     */
    private val tnetConfig by lazy {
        var connectTimeoutMillis = VBTQUICConfig.getConnectTimeoutMillis()
        if (connectTimeoutMillis <= 0) {
            connectTimeoutMillis = 20 * 1000
        }
        var idleTimeoutMillis = VBTQUICConfig.getIdleTimeoutMillis()
        if (idleTimeoutMillis <= 0) {
            idleTimeoutMillis = 90 * 1000
        }
        TnetConfig.Builder()
            .setConnectTimeoutMillis(connectTimeoutMillis)
            .setIdleTimeoutMillis(idleTimeoutMillis)
            .setTotalTimeoutMillis(600 * 1000)
            .setForceZeroRTT(VBTQUICConfig.isEnableZeroRTT())
            .enableCongetionOptimization(VBTQUICConfig.isEnableAlgorithmOptimize())
            .build()
    }
    /**
     * Set only by connect, from the returned task. It stays null until then, so addHeader and
     * sendRequest throw if they are called before connect.
     */
    private var tnetQuicRequest: TnetQuicRequest? = null
    /**
     * Written by cancelRequest, possibly from another thread, and checked before each new address
     * attempt.
     */
    @Volatile
    private var isCanceled = false
    /**
     * Holds the task now connecting or the last one tried. cancelRequest falls back to it while
     * tnetQuicRequest is still null.
     */
    @Volatile
    private var curInnerConnTask: InnerConnTask? = null

    /**
     * dnsStart and dnsEnd are reported around the lookup. An empty result throws before dnsEnd is
     * reported.
     */
    private fun dns(): List<InetAddress> {
        val hostName = url.host
        eventListener.dnsStart(call, hostName)
        val ret = dns.lookup(hostName)
        if (ret.isEmpty()) {
            throw UnknownHostException("$dns returned no addresses for $hostName")
        }
        VBQUICLog.d(logTag, "dns lookup, host:${hostName}, ret:${ret}")
        eventListener.dnsEnd(call, url.host, ret)
        return ret
    }

    private fun innerConnect(): InnerConnTask {
        val list = mutableListOf<String>()
        for (addr in dns()) {
            list.add(addr.hostAddress)
        }
        // Example: the lookup gives [a, b, c] and the cache holds c, so the order becomes [c, a,
        // b]. A cached IP that is absent from this lookup is ignored.
        val ipCache = VBQuicNativeV2Cache.getIpCache(host)
        if (ipCache != null && list.contains(ipCache)) {
            VBQUICLog.i(logTag, "found cache ip:$ipCache")
            list.remove(ipCache)
            list.add(0, ipCache)
        }
        for (ip in list) {
            // No further addresses are tried after a cancel or a thread interrupt.
            // InnerConnTask.connect re-sets the interrupt flag if its wait is interrupted, so this
            // check sees it.
            if (isCanceled || Thread.currentThread().isInterrupted) {
                break
            }
            val task = InnerConnTask(ip)
            curInnerConnTask = task
            if (task.connect() == 0) {
                return task
            }
        }
        // If every address fails, the last failed task is returned and connect reports its
        // non-zero code. This throws only when no task was ever stored.
        return curInnerConnTask ?: throw UnknownHostException("$dns returned no addresses for $host")
    }

    override fun addHeader(key: String?, value: String?) {
        tnetQuicRequest!!.addHeaders(key, value)
        VBQUICLog.d(logTag, "addHeader key = %s, value = %s".format(key, value))
    }

    override fun cancelRequest() {
        isCanceled = true
        // Cancels the chosen request once connect has finished, otherwise the attempt in progress.
        try {
            (tnetQuicRequest ?: curInnerConnTask?.innerRequest)?.cancelRequest()
        } catch (e: Exception) {
            e.printStackTrace()
            VBQUICLog.e(logTag, "cancel throw exception")
        }
        VBQUICLog.i(logTag, "cancel request url=$url")
    }

    /**
     * Blocks the calling thread while addresses are tried. The final code, success or failure,
     * goes to callback.onConnect, but DNS failures throw UnknownHostException instead.
     */
    override fun connect() {
        val connTask = innerConnect()
        tnetQuicRequest = connTask.innerRequest
        onConnect(connTask.connectCode)
    }

    override fun connectAndSend(url: String?, jsonBody: ByteArray?, length: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun onHeaderRecv(header: String?) {
        // ignore
    }

    override fun destroy() {
        VBQUICLog.i(logTag, "destroy:${tnetQuicRequest}")
        tnetQuicRequest?.destroy()
    }

    fun getCurConnectTask(): InnerConnTask? {
        return curInnerConnTask
    }

    override fun getRequestStat(): TnetStats? {
        return tnetQuicRequest?.getRequestStat()
    }

    override fun onClose(code: Int, desc: String?) {
        callback.onConnectionClose(code, desc)
    }

    override fun onComplete(code: Int) {
        callback.onRequestCompleted(code)
    }

    override fun onConnect(code: Int) {
        callback.onConnect(code)
    }

    override fun onDataRecv(data: ByteArray?) {
        callback.onDataReceive(data)
    }

    override fun onNetworkLinked() {
        callback.onNetworkLinked()
    }

    override fun sendRequest(data: ByteArray?, length: Int, fin: Boolean) {
        tnetQuicRequest!!.sendRequest(data, length, fin)
    }

    /**
     * One connect attempt to a single IP with its own native request. It acts as that request's
     * callback and turns the asynchronous connect result into a blocking return value through a
     * one-shot latch.
     */
    inner class InnerConnTask(val ip: String) : TnetQuicRequest.Callback() {

        private val inetSocketAddress: InetSocketAddress = InetSocketAddress(ip, port)
        var connectTried = false
        val innerRequest: TnetQuicRequest = TnetQuicRequest.newTnetQuicRequest(this, tnetConfig)
        private val countDownLatch = CountDownLatch(1)
        /**
         * Stays -1 until a callback sets it, and stays -1 if the wait is interrupted.
         */
        var connectCode = -1
        var connectDesc: String? = ""

        fun connect(): Int {
            VBQUICLog.i(logTag,"InnerConnTask:$this, ip:$ip, url:$url, connect start, tried:$connectTried")
            connectTried = true
            eventListener.connectStart(call, inetSocketAddress, Proxy.NO_PROXY)
            innerRequest.connect(url.toString(), ip)
            // Waits with no timeout of its own for onConnect or onClose to count the latch down.
            try {
                countDownLatch.await()
            } catch (e: InterruptedException) {
                // connectCode -1
                Thread.currentThread().interrupt()
            }
            VBQUICLog.i(logTag,"InnerConnTask:$this, ip:$ip connect finish, code:$connectCode")
            // On success the IP is cached for the host, so the next connect tries it first. On
            // failure the native request is destroyed and the caller moves on to the next IP.
            if (connectCode == 0) {
                eventListener.connectEnd(call, inetSocketAddress, Proxy.NO_PROXY,
                    Protocol.QUIC)
                VBQuicNativeV2Cache.onConnected(host, ip)
            } else {
                eventListener.connectFailed(call, inetSocketAddress, Proxy.NO_PROXY,
                    Protocol.QUIC, VBQUICIOException(connectCode, "connect fail"))
                // destroy
                innerRequest.destroy()
            }
            return connectCode
        }

        override fun onClose(code: Int, desc: String?) {
            VBQUICLog.i(logTag, "InnerConnTask:$this, onClose:$code, desc:$desc")
            // A close during connect counts as the connect result and ends the wait. A close after
            // a successful connect is forwarded to the outer callback.
            if (countDownLatch.count == 0L && connectCode == 0) {
                this@VBQuicNativeV2.onClose(code, desc)
                return
            }
            connectCode = code
            connectDesc = desc
            countDownLatch.countDown()
        }

        /**
         * Completion and data callbacks are forwarded unconditionally to the outer instance, which
         * passes them to NetworkCallback.
         */
        override fun onComplete(code: Int) {
            VBQUICLog.i(logTag, "InnerConnTask:$this, onComplete:$code")
            this@VBQuicNativeV2.onComplete(code)
        }

        /**
         * Any code, not only 0, releases the waiting connect. connect() then treats a non-zero
         * code as a failure.
         */
        override fun onConnect(code: Int) {
            VBQUICLog.i(logTag, "InnerConnTask:$this, onConnect:$code")
            connectCode = code
            countDownLatch.countDown()
        }

        override fun onDataRecv(data: ByteArray?) {
            this@VBQuicNativeV2.onDataRecv(data)
        }

        override fun onHeaderRecv(header: String?) {
            // ignore
        }

        override fun onNetworkLinked() {
            VBQUICLog.i(logTag, "InnerConnTask:$this, onNetworkLinked")
            this@VBQuicNativeV2.onNetworkLinked()
        }
    }

}
