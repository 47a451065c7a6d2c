package com.tencent.news.replugin

import androidx.annotation.DrawableRes
import com.tencent.news.res.R

/**
 * 插件加载页的展示参数
 */
enum class PluginLoadingParams(
    private val pluginName: String,
    @DrawableRes private val pluginIcon: Int,
    private val pluginConfirmText: String
) : PluginDisplayInfo {
    COMIC("动漫", R.drawable.plugin_comic_icon, "下载动漫插件，探索更多有趣内容");

    override fun getPluginName(): String = pluginName

    override fun getPluginIcon(): Int = pluginIcon

    override fun getPluginConfirmText(): String = pluginConfirmText
}
