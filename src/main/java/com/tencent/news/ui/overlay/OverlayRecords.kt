/*
 * Keeps a history of shown popups per popup id in a private SharedPreferences file as JSON, and
 * turns it into the report list sent with each popup request. record() adds to the history: it
 * either increments a matching scene entry or appends a new one, then calls save(). save() prunes
 * stale entries and then persists the map. load() runs once when the object is first used; it
 * merges the stored map into memory and saves it again. Every save and every report build runs
 * filterRecords first, so stale entries are pruned before they are stored or sent.
 */
package com.tencent.news.ui.overlay

import android.content.Context
import android.text.format.DateUtils
import com.tencent.news.model.GsonProvider
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils

object OverlayRecords : OverlayRecordSink {
    val preferences = AppUtil.getSharedPreferences("overlay_records", Context.MODE_PRIVATE)

    val records = HashMap<String, OverlayRecordNode>()

    init {
        load()
    }

    fun load() {
        // With nothing stored, it returns before the save, so nothing is written.
        val json = preferences.getString("records", null) ?: return
        try {
            // Any parse failure is swallowed, which leaves the map with whatever it already held.
            GsonProvider.getGsonInstance().fromJson<HashMap<String, OverlayRecordNode>>(json, RecordMapTypeToken().type)?.let {
                records.putAll(it)
            }
        } catch (_: Throwable) {
        }
        save()
    }

    fun logRecords(tag: String, before: Boolean) {
        LogUtils.logInfo("OverlayRecords", tag +" "+ (if (before) "before" else "after") +" save: "+ GsonProvider.getGsonInstance().toJson(records))
    }

    fun filterRecords() {
        logRecords("filter", true)
        records.entries.forEach { entry ->
            val node = entry.value
            if (node.isMemberNode()) {
                // For member nodes, an entry from another day is kept with its count reset to 0.
                // It is removed only once its close time is more than 2592000 seconds (30 days)
                // ago; for example, an entry closed 31 days ago is dropped.
                node.list.removeAll { record ->
                    val isToday = DateUtils.isToday(record.time)
                    if (!isToday) {
                        record.count = 0
                    }
                    // 关闭时间超出期限的记录移除
                    return@removeAll record.closeTime > 0 && System.currentTimeMillis() / 1000 - record.closeTime > 2592000L
                }
            } else {
                // Other nodes keep only the entries whose time falls on today.
                node.list.removeAll { record ->
                    return@removeAll !DateUtils.isToday(record.time)
                }
            }
        }
        logRecords("filter", false)
    }

    fun buildReportList(): List<Map<String, Any?>> {
        filterRecords()
        // Each node becomes a map holding pop_id and an entry keyed by the node's name that wraps
        // popped_list. Extra data entries with null values are skipped, and the rest are written
        // last, so they replace popped_count or close_timestamp when the keys are the same.
        return records.map {
            hashMapOf<String, Any?>(
                "pop_id" to it.key,
                it.value.name to mapOf("popped_list" to it.value.list.map { record ->
                    hashMapOf<String, Any?>(
                        "popped_count" to record.count
                    ).also { d ->
                        if (record.closeTime > 0) {
                            d["close_timestamp"] = record.closeTime
                        }
                        record.data?.forEach { e ->
                            e.value?.let { d[e.key] = it }
                        }
                    }
                })
            )
        }
    }

    override fun record(info: OverlayInfo?, isClosed: Boolean) {
        if (info == null) {
            return
        }
        val bean = info.bean
        val params = info.params
        val node = records.getOrPut(bean.id) { OverlayRecordNode(bean.id, bean.name, ArrayList()) }
        val newScene = info.scene ?: ""
        // A non-member entry from an earlier day only matches when this call closes the popup;
        // otherwise a new entry is started for today.
        val old = node.list.firstOrNull {
            // 同一场景，且本次关闭、当天或member类的记录
            it.key == newScene && (isClosed || DateUtils.isToday(it.time) || node.isMemberNode())
        }
        if (old != null) {
            old.count += 1
            if (isClosed) {
                old.time = System.currentTimeMillis()
                old.closeTime = System.currentTimeMillis() / 1000
            }
            // It returns early only when both params and old.data are non-null; otherwise a new
            // entry is appended below as well.
            if (params?.let { old.data?.putAll(it) } != null) {
                save()
                return
            }
        }
        node.list.add(
            OverlayInnerRecord(
                time = System.currentTimeMillis(),
                closeTime = if (isClosed) System.currentTimeMillis() / 1000 else 0,
                key = newScene,
                count = 1,
                data = HashMap(params.orEmpty())
            )
        )
        save()
    }

    /**
     * Member nodes are told apart by node name alone, and they keep their history across days.
     */
    fun OverlayRecordNode.isMemberNode() =
        name == "member_article_update" || name == "member_expire"

    fun save() {
        filterRecords()
        preferences.edit().putString("records", GsonProvider.getGsonInstance().toJson(records)).apply()
    }
}
