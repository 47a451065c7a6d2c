/*
 * Keeps a table of report rules, keyed by event, loaded from the remote config key
 * wns_datong_report, and answers whether an event should be reported. updateWnsReportConfig
 * registers a change listener, then fetches on the IO dispatcher from a main-thread coroutine.
 * Both paths parse a JSON array into rules grouped by eventid and replace the shared reportConfigs
 * map. Until either path completes, isReportable returns false for every key.
 */
package com.tencent.news.autoreport.wns

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.rdelivery.data.RDeliveryData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Quic 上报配置管理器
 */
internal object QuicReportConfigMgr {

    /**
     * 上报配置表
     */
    private var reportConfigs: Map<String, List<WnsReportConfig>>? = null

    /**
     * 更新上报配置信息
     */
    fun updateWnsReportConfig() {
        registerConfigListener()
        // The empty handler swallows failures, including the no data exception, so a failed fetch
        // leaves the previous table in place.
        val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
        val context = CoroutineName("updatingWnsReportConfig") +
            Dispatchers.Main +
            SupervisorJob() +
            exceptionHandler
        CoroutineScope(context).launch {
            reportConfigs = getWnsReportConfig()
        }
    }

    /**
     * 注册配置变化监听
     */
    private fun registerConfigListener() {
        RDConfig.rDelivery?.addConfigChangeListener(ConfigChangeListener2())
    }

    /**
     * 配置监听
     */
    private class ConfigChangeListener2 : com.tencent.rdelivery.listener.ConfigChangeListener2 {
        override fun onConfigChanged(
            requestKey: String,
            oldData: RDeliveryData?,
            newData: RDeliveryData?
        ) {
            if (requestKey == "wns_datong_report") {
                // A null newData or an empty config value sets the table to null, so every event
                // becomes unreportable.
                reportConfigs = newData?.let { parseReportConfigs(it) }
            }
        }
    }

    /**
     * 获取 Wns 上报配置表
     */
    private suspend fun getWnsReportConfig(): Map<String, List<WnsReportConfig>> {
        return withContext(Dispatchers.IO) {
            RDConfig.getDelivery()
                ?.getData("wns_datong_report")
                ?.let { parseReportConfigs(it) }
                ?: throw Exception("no data")
        }
    }

    /**
     * 是否达到上报条件
     */
    fun isReportable(key: String, pgid: String?, eleId: String?): Boolean {
        // A key is reportable when any rule stored under it matches; a missing table or key gives
        // false.
        return reportConfigs?.get(key)?.any { config ->
            config.matches(key, pgid, eleId)
        } ?: false
    }

    /**
     * 解析 wns 上报配置表
     */
    private fun parseReportConfigs(data: RDeliveryData?): Map<String, List<WnsReportConfig>>? {
        if (null == data) {
            return null
        }
        val content = data.configValue
        if (content.isNullOrEmpty()) {
            return null
        }
        val temp: MutableMap<String, MutableList<WnsReportConfig>> = mutableMapOf()
        val configs = JSONArray(content)
        val length = configs.length()

        for (i in 0 until length) {
            // Array entries that are not JSON objects come back null from optJSONObject and are
            // skipped by parseConfigItem.
            val item = configs.optJSONObject(i)
            val config = parseConfigItem(item)
            if (config != null) {
                // Rules that share an eventid collect in one list, so several page or element
                // combinations can enable the same event.
                temp.getOrPut(config.eventKey) { mutableListOf() }.add(config)
            }
        }
        return temp
    }


    /**
     * 解析 wns 上报配置项
     */
    private fun parseConfigItem(obj: JSONObject?): WnsReportConfig? {
        if (null == obj) {
            return null
        }

        val key = obj.optString("eventid") ?: return null
        // optString gives an empty string for an absent field, and matches treats an empty pageId
        // or elementId as a wildcard.
        val pgid = obj.optString("pageid")
        val eleId = obj.optString("elementid")
        return WnsReportConfig(
            eventKey = key,
            pageId = pgid,
            elementId = eleId
        )
    }

}
