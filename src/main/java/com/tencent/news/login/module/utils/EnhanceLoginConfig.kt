/*
 * Reads the fourth-tab login settings from RDConfig on first access and caches them for the life
 * of the process. remoteConfig parses the JSON under user_login_forth_tab_config, and switchConfig
 * reads that key as a boolean. Later remote changes are not picked up.
 */
package com.tencent.news.login.module.utils

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.GsonUtils

/**
 * 强化登录配置管理类
 * 用于读取和管理强化登录相关的配置信息
 */
object EnhanceLoginConfig {

    /**
     * 获取远程配置的强化登录数据
     * 通过lazy实现懒加载，首次访问时才初始化
     * @return 强化登录配置数据模型
     */
    val remoteConfig: EnhanceLoginConfigData by lazy { parseForthTabConfig() }

    /**
     * 获取开关配置状态
     * 从RDConfig中读取用户登录第四个Tab的开关配置
     * @return true表示开启，false表示关闭
     */
    val switchConfig by lazy {
        // This is the same key that parseForthTabConfig reads as JSON. It defaults to true when
        // absent.
        RDConfig.getBoolean("user_login_forth_tab_config", true)
    }


    /**
     * 解析第四个Tab的配置信息
     * 从RDConfig中读取JSON字符串配置，并解析为EnhanceLoginConfigData对象
     * @return 解析后的配置数据，如果解析失败则返回默认值
     */
    private fun parseForthTabConfig(): EnhanceLoginConfigData {
        // 从远程配置中获取第四个Tab的JSON配置字符串
        val configJson = RDConfig.getString("user_login_forth_tab_config")?.takeIf { it.isNotBlank() }
        // A missing or blank string, or a null from fromJson, falls back to a default-valued
        // instance.
        return configJson?.let {
            // 使用Gson将JSON字符串解析为配置数据对象
            GsonUtils.fromJson(it, EnhanceLoginConfigData::class.java)
        } ?: EnhanceLoginConfigData() // 如果解析失败或配置为空，返回默认值
    }
}
