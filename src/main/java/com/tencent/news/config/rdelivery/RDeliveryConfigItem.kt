/*
 * Holds one remote config entry. On construction it reads the current RDelivery data for the key,
 * parses its config value with Gson into the given class, and registers a listener that repeats
 * this update on each change and then calls onChange. value stays null when there is neither a
 * remote nor a default string, or when parsing fails; data and switchValue keep the raw entry.
 */
package com.tencent.news.config.rdelivery

import com.google.gson.Gson
import com.tencent.rdelivery.data.RDeliveryData
import com.tencent.rdelivery.listener.DataChangeListener

/**
 * rdeliver配置通用管理类
 */
class RDeliveryConfigItem<T> constructor(
    private val valueClass: Class<T>,   // config对应的class
    private val key: String,            // config key
    private val defaultValue: String? = null, // 默认配置
    private val onChange: (() -> Unit)? = null  // config变化时回调
) {

    // 获取T值时使用
    @Suppress("MemberVisibilityCanBePrivate")
    var value: T? = null
        public get
        private set

    // 获取switch时使用
    var data: RDeliveryData? = null
        private set

    init {
        updateData("init")

        // 监听config变化
        RDConfig.getDelivery()?.addDataChangeListener(key, object : DataChangeListener {
            override fun onDataChange(oldData: RDeliveryData?, newData: RDeliveryData?) {
                updateData("change", newData)
                onChange?.invoke()
            }
        })
    }

    // 更新config数据
    private fun updateData(event: String, newData: RDeliveryData? = null) {
        data = newData ?: RDConfig.getData(key, true)

        // 打印日志
        RDConfigLogger.logInfo(key, "$key ${event}_当前配置：switch=${data?.switchValue}, value=${data?.configValue}")

        // rd里配置的优先
        val valueString = data?.configValue ?: defaultValue ?: return
        value = runCatching { Gson().fromJson(valueString, valueClass) }.getOrNull()
    }

    val switchValue: Boolean?
        get() = data?.switchValue
}
