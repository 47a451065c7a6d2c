/*
 * Shared helpers for the diagnostic HTTP traffic: JSON through one lazily built Gson, increasing
 * request ids, HMAC-SHA256 header signing, network checks and blocking OkHttp POSTs. setCgiHost
 * must run before post, because cgiHost is lateinit and the URL is built as host plus path. Server
 * time is held as an offset from elapsedRealtime, so it keeps advancing with the monotonic clock
 * even if the wall clock is changed.
 */
package com.tencent.tddiag.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.SystemClock
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.tencent.news.startup.hook.PrivacyMethodHookHelperForSystem
import com.tencent.tddiag.proguard.ReportHelper2
import com.tencent.tddiag.proguard.RetryInterceptor
import com.tencent.tddiag.util.DigestUtil.hmacSha256
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

internal object RequestUtil {
    private val sequence = AtomicInteger(1)
    private lateinit var cgiHost: String
    private val gsonLazy = lazy { Gson() }
    /**
     * Seconds added to elapsedRealtime seconds; it starts as the local wall-clock offset until
     * setServerTime replaces it.
     */
    private var serverTimeOffset: Long = System.currentTimeMillis() / 1000 - SystemClock.elapsedRealtime() / 1000

    fun <T> fromJson(json: String, classOfT: Class<T>): T {
        // Gson returns null for empty input, which is turned into a JsonSyntaxException.
        return getGson().fromJson(json, classOfT) ?: throw JsonSyntaxException("empty")
    }

    @JvmStatic
    fun cutTo(str: String, limit: Int): String {
        if (limit < 4) { error("expect limit >= 4, but $limit") }
        // A char takes at most 4 UTF-8 bytes, so a string of at most limit/4 chars cannot exceed
        // limit bytes and is returned as it is.
        if (str.length <= limit / 4) { return str }
        val v = if (str.length > limit) str.substring(0, limit) else str
        val bytes = v.toByteArray()
        // Example: limit 8 with 8 three-byte chars (24 bytes) decodes the first 5 bytes: one whole
        // char, plus a split char that decodes to a replacement char.
        return if (bytes.size <= limit) { v } else { String(bytes, 0, limit - 4 + 1) } // 有可能会被截断
    }

    /**
     * Ids start at 1 and rise by one per call; AtomicInteger gives concurrent callers distinct
     * values.
     */
    fun nextRequestId() = sequence.getAndIncrement().toLong()

    /**
     * Signature is the lowercase hex HMAC-SHA256 of the exact content string, keyed with appKey.
     */
    inline fun signHeaders(appId: String, appKey: String, content: String) = mapOf(
        "AppId" to appId,
        "Signature" to DigestUtil.toHexString(hmacSha256(content, appKey))
    )

    fun getServerTime() = SystemClock.elapsedRealtime() / 1000 + serverTimeOffset

    @SuppressLint("MissingPermission")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (Build.VERSION.SDK_INT >= 29) {
            // On API 29+ the network counts as available only if it has Wi-Fi, cellular, Bluetooth
            // or Ethernet transport; no manager or no active network yields false.
            val network = manager?.getNetworkCapabilities(manager.activeNetwork)
            return network?.run {
                PrivacyMethodHookHelperForSystem.hasTransport(this, NetworkCapabilities.TRANSPORT_WIFI) ||
                PrivacyMethodHookHelperForSystem.hasTransport(this, NetworkCapabilities.TRANSPORT_CELLULAR) ||
                PrivacyMethodHookHelperForSystem.hasTransport(this, NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
                PrivacyMethodHookHelperForSystem.hasTransport(this, NetworkCapabilities.TRANSPORT_ETHERNET)
            } == true
        }
        @Suppress("DEPRECATION")
        return manager?.activeNetworkInfo?.isAvailable == true
    }

    inline fun isNetworkMetered(context: Context): Boolean {
        // No usable network is reported as metered.
        if (!isNetworkAvailable(context)) { return true }
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A missing ConnectivityManager also counts as metered.
        return manager?.isActiveNetworkMetered != false
    }

    fun post(url: String, headers: Map<String, String>, content: String, retryCount: Int = 0): String {
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val requestBody = RequestBody.create(mediaType, content)
        val request = Request.Builder().url("$cgiHost$url").post(requestBody).also { b ->
                headers.forEach { b.addHeader(it.key, it.value)  } }.build()
        // A fresh client is built for every call.
        val builder = OkHttpClient.Builder()
        // A retryCount of 0 or 1 adds no RetryInterceptor.
        if (retryCount > 1) {
            builder.addInterceptor(RetryInterceptor(retryCount))
        }
        // execute blocks the calling thread; use closes both the response and its body, and a null
        // body becomes an IOException.
        builder.build().newCall(request).execute().use { response ->
            response.body?.use { return it.string() }
            throw IOException("response.body is null")
        }
    }

    fun setCgiHost(env: String) { cgiHost = env }

    fun setServerTime(serverSeconds: Long) {
        // A drift of more than 1800 s from the local clock is sent to ReportHelper2 with the
        // signed difference, e.g. a server 2000 s ahead gives extra1 = 2000.
        if (abs(serverSeconds - System.currentTimeMillis() / 1000) > 30 * 60) {
            ReportHelper2.send(769, mapOf("extra1" to serverSeconds - System.currentTimeMillis() / 1000))
        }
        // Example: server 1000000 s at elapsed 500 s gives an offset of 999500, so getServerTime
        // returns 1000000 now and then counts up with uptime.
        serverTimeOffset = serverSeconds - SystemClock.elapsedRealtime() / 1000
    }

    fun toJson(obj: Any): String = getGson().toJson(obj)

    fun getGson(): Gson = gsonLazy.value
}
