/*
 * Keeps an in-memory map from channel ID to parsed skin config and notifies registered listeners
 * when a channel gets a config. On first use it registers StaffPickBarSkin and then rebuilds the
 * whole map. reloadAll clears the map and calls refreshChannel for each channel that
 * ChannelSkinRes lists. refreshChannel resolves the channel's skin package, and loadConfigFromRes
 * turns that package into a BarSkinConfig by finding skin.config under the package's root folder
 * and parsing it with Gson.
 */
package com.tencent.news.barskin

import com.tencent.news.barskin.model.BarSkinConfig
import com.tencent.news.reshub.api.resolveHub
import com.tencent.news.ui.listitem.staffpick.StaffPickBarSkin
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.lang.StackTraceUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object BarSkinCache {
    /**
     * Holds only channels whose config loaded, because a failed refresh removes the entry, so
     * getConfig returns null for such a channel.
     */
    private val configCache = ConcurrentHashMap<String, BarSkinConfig>()
    private val listeners = ArrayList<BarSkinConfigListener>()

    init {
        // The listener is added before reloadAll so that it is also notified for configs found
        // during this first load.
        listeners.add(StaffPickBarSkin)
        reloadAll()
    }

    /** 根据频道ID获取皮肤配置 */
    fun getConfig(channel: String?): BarSkinConfig? {
        if (null == channel) {
            return null
        }
        return configCache[channel]
    }

    /** 从资源目录中加载配置文件，解析失败时上报并返回null */
    fun loadConfigFromRes(resId: String?): BarSkinConfig? {
        if (null == resId) {
            return null
        }
        // If there is no resource, no path, no root dir or no skin.config file, the method returns
        // null without reporting anything.
        val resItem: File = resolveHub().loadResource(resId)
            ?.getResPath()
            ?.let {
                SkinDirResolver.findSkinRootDir(it)
            }?.let {
                File(it, "skin.config")
            }?.takeIf {
                it.exists()
            } ?: return null
        val json: String? = FileUtil2.readTextFile(resItem, "utf-8")
        try {
            val skinConfig = BarSkinGson.gson
                .fromJson(json, BarSkinConfig::class.java)
            return skinConfig
        } catch (t: Throwable) {
            // Only parse failures are reported, and they are logged under the resource ID rather
            // than a channel.
            SkinChannelReporter.reportSkinChannel(
                resId, "皮肤解析异常：" + StackTraceUtils.getStackTraceString(t)
            )
            return null
        }
    }

    /** 重新加载所有的皮肤配置 */
    fun reloadAll() {
        configCache.clear()
        ChannelSkinRes
            .getChannelList()
            ?.forEach {
                refreshChannel(it)
            }
    }

    /** 刷新频道皮肤 */
    fun refreshChannel(channel: String?): BarSkinConfig? {
        if (null == channel) {
            return null
        }

        // 查找频道绑定的皮肤ID，如果找到 skin.config 文件，则加载皮肤
        val resId: String? = ChannelSkinRes.findSkinPackage(channel)
        val config = loadConfigFromRes(resId)
        if (config != null) {
            // channel and resId are set here from the lookup and overwrite whatever the parsed
            // file held.
            config.channel = channel
            config.resId = resId
            configCache[channel] = config
            // Listeners fire only on a successful load; removing a channel's config notifies
            // nobody.
            listeners.forEach { it.onConfigChanged(config) }
        } else {
            configCache.remove(channel)
        }

        return config
    }
}
