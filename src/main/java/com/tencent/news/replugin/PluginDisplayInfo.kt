package com.tencent.news.replugin

/**
 * 插件展示信息，[PluginBundleProvider] 据此生成插件信息 Bundle
 */
interface PluginDisplayInfo {
    /**
     * 插件名称
     */
    fun getPluginName(): String

    /**
     * 插件 icon
     */
    fun getPluginIcon(): Int

    /**
     * 插件安装确认 dialog 内容
     */
    fun getPluginConfirmText(): String
}
