/*
 * Keeps one process-wide mutable map of string keys to nullable action bar configs.
 */
package com.tencent.news.list.action_bar

import com.tencent.news.config.ActionBarConfig

/**
 * 配置信息维护
 */
object ActionBarConfigRegistry {

    private val configMap: HashMap<String, ActionBarConfig?> = hashMapOf()

    @JvmStatic
    fun getConfigMap(): HashMap<String, ActionBarConfig?> = configMap
}
