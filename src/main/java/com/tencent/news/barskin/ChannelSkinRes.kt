/*
 * Resolves skin resource package names for channels and a holiday entry from a remotely delivered
 * config list, and starts resource fetches through the resource hub. When the config list updates,
 * the bar skin cache is reloaded and the holiday check runs. That check fetches the holiday
 * package only while its time window is active, and on a reported change it reloads the bar skin
 * config and posts a holiday event. SkinResUpdateListener decides which fetch results reach the
 * caller.
 */
package com.tencent.news.barskin

import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import com.tencent.news.qnchannel.api.getSkinPackage
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.reshub.api.resolveHub
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.barskin.model.BarSkinEvent
import com.tencent.news.ui.view.skin.SkinHigherApi
import com.tencent.rdelivery.reshub.api.ResHubItem
import com.tencent.rdelivery.reshub.api.LoadCallback
import com.tencent.rdelivery.reshub.api.ResLoadError

object ChannelSkinRes {

    init {
        // Init blocks run in textual order, so the skin config is initialized before the config
        // item below is created.
        Services.get(SkinHigherApi::class.java)?.initConfig()
    }

    private val configList: RDeliveryConfigItem<SkinResConfigList> =
        RDeliveryConfigItem(SkinResConfigList::class.java, "skin_channel_config") {
            BarSkinCache.reloadAll()
            checkHolidaySkinUpdate()
        }

    /**
     * 检测节日资源更新
     */
    fun checkHolidaySkinUpdate() {
        if (isHolidaySkinActive().not()) return
        launchSkinRes(getHolidayResPackageName()) {
            BarSkinManager.loadConfig()
            BarSkinEvent.postHolidaySkin()
            SkinChannelReporter.reportSkinChannel("", "【节日皮肤】资源更新：${BarSkinManager.getConfig()}")
        }
    }

    /**
     * 拉取皮肤资源
     */
    fun launchSkinRes(resKey: String?, callback: (ok: Boolean) -> Unit): Boolean {
        if (resKey == null) return false

        // The cached item is read before loading starts so the listener can compare the version against
        // what was on disk before the update.
        val cachedItem = resolveHub().loadResource(resKey)
        resolveHub().fetchResource(resKey, SkinResUpdateListener(cachedItem, callback))
        // True means a local copy already existed and can be used now, while the callback may
        // still fire later if the fetched version differs.
        return cachedItem != null
    }

    fun getHolidayResPackageName(): String {
        val resPackageName = getHolidayConfig()?.resPackageName
        // A missing holiday entry or a blank resPackageName falls back to the fixed default
        // package.
        return if (resPackageName.isNullOrBlank()) "com.tencent.news.holiday_skin.normal" else resPackageName
    }

    fun getHolidayConfig(): SkinResConfig? {
        return getConfigList()?.find { it.channel == "holiday_skin" }
    }

    fun getChannelList(): List<String>? {
        return getConfigList()?.map { it.channel }
    }

    fun getConfigList(): List<SkinResConfig>? = configList.value

    @JvmOverloads
    fun findSkinPackage(channel: String, defaultPackage: String? = "qnskin_$channel"): String? {
        // 优先从频道配置中获取
        val skinPackage = ChannelDataHelper.findChannelInfo(channel)?.getSkinPackage()
        // A non-blank package on the channel's own info wins over the config list.
        if (skinPackage.isNullOrBlank().not()) return skinPackage

        // 从频道皮肤配置中获取
        val config = getConfigList()?.find { it.channel == channel }?.takeIf { it.isConfigActive() } ?: return null
        return if (config.resPackageName.isNullOrBlank()) defaultPackage else config.resPackageName
    }

    fun isHolidaySkinActive(): Boolean {
        return getHolidayConfig()?.isConfigActive() ?: false
    }

    private class SkinResUpdateListener(private val cachedItem: ResHubItem?, private val callback: (Boolean) -> Unit) : LoadCallback {

        /**
         * With nothing cached the callback fires on every result, including failures; with a
         * cached item it fires only when the loaded version differs, and a null item counts as
         * different.
         */
        override fun onComplete(success: Boolean, item: ResHubItem?, error: ResLoadError) {
            // 本地无资源或资源版本变化时才回调
            if (cachedItem == null || cachedItem.getVersion() != item?.getVersion()) {
                callback(success)
            }
        }
    }
}
