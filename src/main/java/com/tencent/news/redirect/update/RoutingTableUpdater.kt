/*
 * Fetches a routing table that RDelivery delivers as JSON and registers its entries in the default
 * router. updateRoutingTable launches a main-thread coroutine that suspends in
 * getRemoteRoutingTable. That function switches to the IO dispatcher and turns either a
 * synchronous cached read or a listener callback into a single resume. Both paths parse with
 * parseRoutingTable, which passes each array element to parseRoutingEntry. A fetch or parse
 * failure ends the coroutine with an exception, which LogExceptionHandler logs, before anything is
 * registered.
 */
package com.tencent.news.redirect.update

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.qnrouter.RoutingTableItem
import com.tencent.news.qnrouter.base.RouteRegistry
import com.tencent.news.qnrouter.component.DefaultRouterComponent
import com.tencent.news.qnrouter.service.DefaultAliasWrapper
import com.tencent.rdelivery.data.RDeliveryData
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Log tag shared across this package, including by LogExceptionHandler.
 */
internal const val TAG = "routingTable"

object RoutingTableUpdater {

    /**
     * 更新路由表
     * 包含主动更新和接口回调更新
     */
    fun updateRoutingTable() {
        val coroutineContext = CoroutineName("updatingRoutingTable")
            .plus(Dispatchers.Main)
            .plus(SupervisorJob())
        // With LogExceptionHandler in the context, an exception thrown by the launched coroutine
        // is logged rather than going to the thread's default handler.
        val scope = CoroutineScope(coroutineContext + LogExceptionHandler())
        scope.launch {
            // Fetch failures arrive as thrown exceptions, not as null, so they end this coroutine
            // here.
            var items = getRemoteRoutingTable() ?: return@launch
            items.forEach {
                // withContext returns to the main dispatcher, so every registration call runs on
                // the main thread.
                with(DefaultRouterComponent as RouteRegistry) {
                    registerInternal(
                        it.routingKey,
                        it.componentName,
                        null,
                        it.type,
                        it.selector
                    )

                    LogFacade.warnMessage(
                        TAG,
                        "register, " +
                            "routingKey:${it.routingKey}, component:${it.componentName}, type:${it.type}"
                    )
                    // A missing or empty alias or module field is parsed as null, so these blocks
                    // run only for entries that carry them.
                    it.alias?.let { alias ->
                        addAlias(DefaultAliasWrapper(alias), it.routingKey)
                        LogFacade.warnMessage(
                            TAG,
                            "registerAlias, alias:$alias, routingKey:${it.routingKey}"
                        )
                    }
                    it.moduleName?.let { module ->
                        putModule(it.routingKey, module)
                        LogFacade.warnMessage(
                            TAG,
                            "registerModule, module:$module, routingKey:${it.routingKey}"
                        )
                    }
                }
            }
        }
    }

    /**
     * 获取远程的路由表
     */
    private suspend fun getRemoteRoutingTable(): List<RoutingTableItem>? {
        return withContext(Dispatchers.IO) {
            suspendCoroutine {
                // With the legacy switch on, cached data is read synchronously; otherwise a remote
                // request is issued and this coroutine stays suspended until the listener answers;
                // with no delivery it fails at once.
                if (RDConfig.getLegacySwitch("android_routingtable", true)) {
                    val data = RDConfig.getData("android_routingtable", true)
                    // A JSONException from parsing is thrown out of this block and ends the
                    // caller's coroutine.
                    val routingTable = parseRoutingTable(data)
                    if (routingTable != null) {
                        it.resume(routingTable)
                    } else {
                        it.resumeWithException(Exception("no data"))
                    }
                } else {
                    // 启动RDelivery请求，获取远程路由表数据
                    val delivery = RDConfig.getDelivery()
                    if (delivery == null) {
                        it.resumeWithException(Exception("no delivery"))
                    } else {
                        delivery.requestSingleRemoteData("android_routingtable", RemoteTableListener(it))
                    }
                }
            }
        }
    }

    /**
     * 路由表解析
     */
    internal fun parseRoutingTable(data: RDeliveryData?): List<RoutingTableItem>? {
        // Returns null for null data, a blank value or an empty array; otherwise returns only the
        // entries that parse.
        data ?: return null
        if (data.configValue.isNullOrBlank()) return null

        // Throws JSONException when the text is not a JSON array, and this method does not catch
        // it.
        val array = JSONArray(data.configValue)
        val size = array.length()
        if (size == 0) {
            return null
        }

        val t = ArrayList<RoutingTableItem>()
        repeat(size) {
            // optJSONObject gives null for non-object elements, so [{"routingKey":"a"}, 3] yields
            // one item, and an array without objects yields an empty list, not null.
            val item = array.optJSONObject(it)
            val tableItem = parseRoutingEntry(item)
            if (tableItem != null) {
                t.add(tableItem)
            }
        }
        return t
    }

    /**
     * 路由条目解析
     */
    private fun parseRoutingEntry(obj: JSONObject?): RoutingTableItem? {
        // Missing string fields become empty strings and a missing type becomes 1. For example,
        // {"routingKey":"r"} gives componentName "", type 1, and null alias and moduleName.
        obj ?: return null
        val key = obj.optString("routingKey")
        val type = obj.optInt("type", 1)
        val component = obj.optString("componentName")
        val alias = obj.optString("alias").takeIf { it.isNotEmpty() }
        val module = obj.optString("moduleName").takeIf { it.isNotEmpty() }

        return RoutingTableItem(
            routingKey = key,
            componentName = component,
            type = type,
            alias = alias,
            moduleName = module
        )
    }
}
