/*
 * Fetches the client IPv4 address in the background and keeps it in private shared preferences
 * under one key. requestIpUpdate posts the fetch to the AdTaskScheduler service, and the response
 * text then goes to saveIpAddress. The receiver requests the update again each time the network
 * reports a connected state.
 */
package com.tencent.news.ads.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.tencent.news.ads.api.AdTaskScheduler
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.sp.DefaultSpHelper
import com.tencent.rewardedad.controller.utils.AdHttpUtils

/**
 * IP地址更新工具类
 */
object AdIpAddressUtil {
    /**
     * Created on first access, so the preferences file is opened only when a save or read needs
     * it.
     */
    private val sharedPreferenceLazy = lazy {
        DefaultSpHelper.getSharedPreferences(AppUtil.getGlobalApplication(), "adIpAddressUtil", Context.MODE_PRIVATE)
    }

    /**
     * 获取客户端 IP 并保存
     */
    private fun fetchClientIp() = saveIpAddress(
        AdHttpUtils.getHttpJson("https://ipv4.adservice.example/get_client_ip", 10000, 3)
    )

    /**
     * 请求更新 IP 地址
     */
    @JvmStatic
    fun requestIpUpdate() {
        // If no scheduler service is found, the update is silently skipped.
        Services.get(AdTaskScheduler::class.java)?.post { fetchClientIp() }
    }

    fun getSharedPreference(): SharedPreferences? {
        return sharedPreferenceLazy.value
    }

    /**
     * 存储IP地址
     */
    fun saveIpAddress(ipValue: String?) {
        // A null response keeps the previously stored address instead of clearing it.
        if (ipValue == null) return
        getSharedPreference()?.edit()?.putString("previousIpv4", ipValue)?.apply()
    }

    /**
     * [NetworkStatusReceiver]网络状态变动的广播
     */
    private class NetworkStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action != ConnectivityManager.CONNECTIVITY_ACTION) return
            val networkInfo = intent.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO) ?: return
            // Other states, such as connecting or disconnected, do not trigger a refresh.
            if (networkInfo.state == NetworkInfo.State.CONNECTED) requestIpUpdate()
        }
    }
}
