/*
 * Decides and shows first-level tab red dots and the channel-settings entry dot. setShown posts
 * the recommend-channel check to the task pool, then walks every tab id. A tab gets a badge only
 * when its tab info carries dot info, it is not the selected tab, and the shared instance's
 * shouldShowRedDot agrees. Consuming a dot records a repeat and the consume time in dotSp under
 * the mapped tab id. The companion instance is the object whose state the checks and log messages
 * read.
 */
package com.tencent.news.submenu

import androidx.annotation.VisibleForTesting
import com.tencent.news.framework.entry.DefaultStateObserver
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.log.LogMessageSupplier
import com.tencent.news.qnchannel.api.ChannelTabId
import com.tencent.news.qnchannel.api.IRedDotInfo
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.navigation.ChannelTabMapper
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.lang.CollectionUtils

class TabRedDotService : BaseRedDotService() {

    override fun setShown(shown: Boolean) {
        // The recommend check runs asynchronously only when shown is true, so it can finish after
        // the tab dots below. The tab pass runs on every call, shown or not.
        if (shown) {
            CpuTaskRunner.postCpuTask("UserChannelRedDot") {
                refreshRedDots()
            }
        }
        showTabRedDots()
    }

    /**
     * Subscribes the tab dot events once at start-up (InitModulesTask), as RedDotManager.init does.
     */
    fun init() {
        bindRedDotEvents()
    }

    /**
     * A key with no tab info, or tab info without dot info, yields null, which makes
     * shouldShowTabRedDot return false.
     */
    override fun getDotInfo(key: String): IRedDotInfo? {
        val info = ChannelDataHelper.getChannelTabInfo(key)
        return info?.redDotInfo
    }

    /** 判断一级红点 **/
    fun shouldShowTabRedDot(key: String?, shown: Boolean): Boolean {
        if (key == null) {
            return false
        }
        if (getDotInfo(key) != null) {
            val currentVisibleTab = NavigationServiceLocator.navigationService?.getSelectedTab()
            val currentVisibleTabId = ChannelTabMapper.toTabId(currentVisibleTab)
            // The selected tab is mapped to a tab id before comparing, so a dot is never shown on
            // the visible tab. The log is written only when shown is true.
            if (key == currentVisibleTabId) {
                if (shown) {
                    ChannelDataHelper.sendLog("RedDot", PageVisibleLogMessage(currentVisibleTab))
                }
                return false
            }
            // Delegates to the companion instance, not this object, so any other TabRedDotService
            // still consults the shared instance's state.
            return instance.shouldShowRedDot(key, shown)
        }
        return false
    }

    /** 展示一级红点  **/
    @VisibleForTesting
    fun showTabRedDots() {
        for (key in ChannelTabId.allTabIds) {
            if (shouldShowTabRedDot(key, true)) {
                Services.get(DefaultStateObserver::class.java)?.setConfigBadge(tabIndexOf(key), 1, true)
                ChannelDataHelper.sendLog("RedDot", RedDotShowLogMessage(key))
            }
        }
    }

    /**
     * 如果推荐频道中有带新增标记的频道，则在频道设置入口展示红点
     */
    fun showRecommendChannelDot() {
        val channelService = ChannelDataHelper.getChannelService() ?: return
        // 获取推荐频道列表
        val recommendModels = ArrayList<IChannelModel>()
        CollectionUtils.addAllIfAny(recommendModels, ChannelManager.getInstance().getChannelsByGroup("recommend_channel"))
        val recommendModels1 = ChannelFilter.excludeNavigationDuplicates(recommendModels)
        for (model in recommendModels1) {
            // The break means at most one badge and one log per call, for the first recommended
            // channel with a manual flag.
            if (channelService.flagStore.hasManualFlag(model.channelKey)) {
                AppEnv.getConfig().configManager?.loadConfig(ChannelLabelPicConfig::class.java, null)
                Services.get(DefaultStateObserver::class.java)?.setConfigBadge(16, 1, true)
                ChannelDataHelper.sendLog("RedDot", NewChannelLogMessage(model))
                break
            }
        }
    }

    /** 消费一级频道红点 **/
    fun consumeTabRedDot(key: String?) {
        if (key == null) {
            return
        }
        // The key is mapped to its tab id before recording, so both dotSp entries and the log use
        // the mapped id.
        val key1 = ChannelTabMapper.toTabId(key)
        dotSp.recordRepeat(key1)
        // 消费本地缓存
        dotSp.saveConsumeTime(key1)
        ChannelDataHelper.sendLog("RedDot", RedDotConsumeLogMessage(key1))
    }

    class PageVisibleLogMessage(val tab: String?) : LogMessageSupplier {
        override fun invoke(): String {
            return "$tab 页卡正在显示，无需红点"
        }
    }

    /**
     * Built lazily when the logger invokes it; it reads the companion instance's dotSp.
     */
    class RedDotShowLogMessage(val tab: String) : LogMessageSupplier {
        override fun invoke(): String {
            return "【显示】tab红点：${instance.dotSp.describeRedDot(tab.orEmpty())}"
        }
    }

    class NewChannelLogMessage(val model: IChannelModel) : LogMessageSupplier {
        override fun invoke(): String {
            return "发现新频道${model.channelKey}，频道设置入口显示红点"
        }
    }

    class RedDotConsumeLogMessage(val tab: String?) : LogMessageSupplier {
        override fun invoke(): String {
            return "【消费】tab红点：${instance.dotSp.describeRedDot(tab.orEmpty())}"
        }
    }

    // 一级 tab 对应的入口红点位置
    fun tabIndexOf(key: String?): Int {
        // The key is mapped through ChannelTabMapper first, so a key whose tab id is "tab3" gives
        // 38. Any other id gives -1.
        return when(ChannelTabMapper.toTabId(key)) {
            "normal_channels" -> 36
            "tab2" -> 37
            "tab3" -> 38
            "tab4" -> 39
            "tab_middle" -> 40
            else -> -1
        }
    }

    companion object {
        @JvmField
        val instance = TabRedDotService()

        @JvmStatic
        fun refreshRedDots() {
            instance.showRecommendChannelDot()
        }
    }
}
