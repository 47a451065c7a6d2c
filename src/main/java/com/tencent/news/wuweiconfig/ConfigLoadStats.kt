/*
 * Collects per-config load timings and map-key usage, then logs them once as a report. recordLoad
 * appends a record tagged with the calling thread's id, and recordMapKey groups map keys under
 * their WwConfigInfo. printReport clears the shared collecting flag, which stops both from taking
 * more data. It then joins each record to its map keys by config name and sums the times, overall
 * and for main-thread records.
 */
package com.tencent.news.wuweiconfig

import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 配置加载统计工具类
 * 收集配置加载性能数据，并打印统计报告
 *
 * 功能：
 * 1. 收集各配置的文件IO和解析耗时
 * 2. 统计主线程上的加载耗时
 * 3. 记录Map配置使用的Key
 *
 * 使用方式：
 * ```kotlin
 * // 记录配置加载
 * ConfigLoadStats.recordLoad(file, configKey, ioTime, parseTime)
 *
 * // 记录配置Map Key
 * ConfigLoadStats.recordMapKey(configInfo, keyName)
 *
 * // 打印报告
 * ConfigLoadStats.printReport()
 * ```
 */
object ConfigLoadStats {

    /**
     * recordMapKey adds while size is not above this, so a list can reach 101 entries: the add at
     * size 100 still happens.
     */
    private val maxEntriesPerKey = 100

    /** 统计开关，默认关闭 */
    private val statsEnabled: Boolean = false

    /** 总IO耗时 */
    private var totalIoTime = 0L

    /** 总解析耗时 */
    private var totalParseTime = 0L

    /** 主线程IO耗时 */
    private var mainThreadIoTime = 0L

    /** 主线程解析耗时 */
    private var mainThreadParseTime = 0L

    /** 配置类到MapKey的关联关系 */
    private val configMapKeys = ConcurrentHashMap<WwConfigInfo, ArrayList<String>>()

    /** 是否正在收集数据 */
    @Volatile
    private var collecting = true

    /** 主线程ID */
    private var mainThreadId = -1L

    /** 加载记录列表 */
    private val loadRecords = CopyOnWriteArrayList<InitStageIORecord>()

    /**
     * 记录配置加载
     * @param file 配置文件名
     * @param config 配置类名
     * @param ioTime 文件IO耗时（毫秒）
     * @param parseTime 解析耗时（毫秒）
     */
    fun recordLoad(file: String, config: String, ioTime: Long, parseTime: Long) {
        // While statsEnabled is false, recording returns here at once, as printing does, so no
        // records or totals are built.
        if (!statsEnabled) return
        if (!collecting) return
        loadRecords.add(InitStageIORecord(file, config, ioTime, parseTime, Thread.currentThread().id))
    }

    /**
     * 记录配置对象的Map Key
     * @param key 配置信息对象
     * @param mapKey Map配置的key名称
     */
    fun recordMapKey(key: WwConfigInfo, mapKey: String) {
        if (!statsEnabled) return
        if (!collecting) return
        val list = configMapKeys[key] ?: arrayListOf()
        configMapKeys[key] = list
        if (list.size > maxEntriesPerKey) return
        list.add(mapKey)
    }

    /**
     * 收集所有Map配置的Key
     * @return 配置Key -> Map Key列表（去重后逗号分隔）
     */
    fun collectMapKeys(): HashMap<String, String> {
        val map = HashMap<String, String>()
        configMapKeys.entries.forEach {
            // Repeated keys collapse in first-seen order, so [a, b, a] becomes "a,b"; the result
            // is keyed by WwConfigInfo.key, which printReport matches against each record's config
            // string.
            map[it.key.key] = it.value.distinct().joinToString(",")
        }
        return map
    }

    /**
     * 获取主线程ID
     */
    fun getMainThreadId(): Long {
        if (mainThreadId < 0) {
            mainThreadId = Looper.getMainLooper().thread.id
        }
        return mainThreadId
    }

    /**
     * 累计统计数据
     */
    private fun accumulate(record: InitStageIORecord, mthId: Long) {
        totalIoTime += record.ioTime
        totalParseTime += record.parseTime
        // Only records whose captured thread id equals the main looper's thread id count toward
        // the main-thread totals.
        if (record.threadId == mthId) {
            mainThreadIoTime += record.ioTime
            mainThreadParseTime += record.parseTime
        }
    }

    /**
     * 打印统计报告
     */
    fun printReport() {
        if (!statsEnabled) return

        if (!collecting) return
        // Clearing the flag before anything else makes the report one-shot, and it also stops
        // recordLoad and recordMapKey from adding entries afterwards.
        collecting = false // 防止多次打印

        val mthId = getMainThreadId()
        val mapKeys = collectMapKeys()

        WwLogger.log("========== WuWei Config File IO Statistics ==========")

        var index: Int = 1
        for (item in loadRecords) {
            WwLogger.log(
                "${index++}. Load File [${item.file}] by Config[${item.config}] CostTime: IO[${item.ioTime}ms] Parse[${item.parseTime}ms] Thread[${item.threadId}]"
            )
            // 打印Map Key列表
            mapKeys[item.config]?.let {
                WwLogger.log("     ∟ By MapKeys [$it]")
            }
            accumulate(item, mthId)
        }
        WwLogger.log("=======   Summary  IO[${totalIoTime}ms] Parse[${totalParseTime}ms] Total[${totalIoTime + totalParseTime}ms] =======")
        WwLogger.log("======= MainThread IO[${mainThreadIoTime}ms] Parse[${mainThreadParseTime}ms] Total[${mainThreadIoTime + mainThreadParseTime}ms] =======")
    }
}
