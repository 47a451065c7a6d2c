/*
 * Keeps a per-channel hot spot module up to date between full channel refreshes. Channel switches,
 * returns to a channel that was marked for refresh, and returns from background each check how
 * long ago the channel's refresh time was recorded, and post a module request once the configured
 * interval has passed. A successful response caches the module item, records the time in
 * SharedPreferences and posts a ChannelHolder event; chooseModuleItem later returns that cached
 * item when it differs from the server's module. onChannelDataLoaded records or clears the stored
 * time, and register must run before any foreground or background callbacks arrive here.
 */
package com.tencent.news.ui.mainchannel

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.core.content.edit
import com.tencent.news.activitymonitor.applifecycle.AppLifecycleNotifier
import com.tencent.news.activitymonitor.applifecycle.AppStateListener
import com.tencent.news.boss.ChannelNavigator
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.entry.ActivityProvider
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.model.pojo.ItemsByLoadMore
import com.tencent.news.news.list.api.LocalFeatureApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.constants.UrlConstants
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.log.LogFacade
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.CommandResult
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * Implements AppStateListener, so onForeground and onBackground below are called only after
 * register has added this object as a listener.
 */
object HotSpotRefreshManager : AppStateListener {

    /**
     * 存储上次刷新的时间戳
     * */

    private object RefreshTimeStore {
        /**
         * Name of the SharedPreferences file; each key is a channel id and each value is a
         * millisecond timestamp from System.currentTimeMillis.
         */
        private const val SP_REFRESH_TIME_STR = "sp_hot_spot_refresh_time"

        private fun getPrefs(): SharedPreferences {
            return AppUtil.getSharedPreferences(SP_REFRESH_TIME_STR, Context.MODE_PRIVATE)
        }

        /**
         * A blank id or a failed read gives 0, and shouldRefresh treats 0 as no record and never
         * refreshes.
         */
        fun getLastRefreshTime(channelId: String): Long {
            if (channelId.isBlank()) return 0L
            return try {
                getPrefs().getLong(channelId, 0L)
            } catch (e: Exception) {
                LogFacade.error("HotSpotResetHelper", "getLastRefreshTime failed, msg:${e.message}")
                0L
            }
        }

        fun setLastRefreshTime(channelId: String?, time: Long) {
            // The androidx edit extension applies the change asynchronously by default instead of
            // committing it.
            getPrefs().edit {
                putLong(channelId, time)
            }
        }

        /**
         * Removing the key makes later reads return 0, which stops time-based refreshes for this
         * channel until a new time is stored.
         */
        fun clearLastRefreshTime(channelId: String?) {
            getPrefs().edit().remove(channelId).apply()
        }
    }

    /**
     * 远程配置读取
     * */

    private object RemoteConfigReader {
        private fun loadConfigJson(channelId: String): JSONObject? {
            return HotSpotResetHelper.getHotSpotConfig(channelId)
        }

        /**
         * A missing config object or a missing key both give the default, e.g. no JSON for a
         * channel makes channel_change 60 seconds.
         */
        fun getConfigInt(channelId: String, key: String, default: Int): Int {
            // 从HotSpotResetHelper中读取配置
            val config = loadConfigJson(channelId)
            return config?.optInt(key, default) ?: default
        }
    }


    /**
     * 是否需要刷新的判断逻辑
     * */

    private object ChannelSwitchTracker {
        /**
         * Set only when markNeedsRefresh names the tracked channel; any switch to another channel
         * clears it.
         */
        var needsRefresh = false
        var currentChannel: String? = null


        private fun getChannelChangeInterval(channelId: String): Int {
            return RemoteConfigReader.getConfigInt(channelId, "channel_change", 60)
        }

        fun getChannelDetailSwitchInterval(channelId: String): Int {
            return RemoteConfigReader.getConfigInt(channelId, "channel_detail_switch", 15 * 60)
        }

        fun markNeedsRefreshIfCurrent(channelId: String) {
            // Mark needs refresh if currently viewing this channel
            if (currentChannel == channelId) {
                needsRefresh = true
            }
        }

        /**
         * The first call only records the channel. Switching from A to B runs switchToChannel(B)
         * with the channel_change interval. Selecting B again after B was marked runs
         * onReturnToChannel with channel_detail_switch, which defaults to 900 seconds. Selecting B
         * again without a mark does nothing.
         */
        fun onChannelChanged(channelId: String) {
            if (TextUtils.isEmpty(currentChannel)) {
                currentChannel = channelId
            } else if (currentChannel != channelId) {
                currentChannel = channelId
                // Clears the flag so that a mark set for the previous channel cannot trigger a
                // refresh on the new one.
                needsRefresh = false
                switchToChannel(channelId)
            } else if (needsRefresh) {
                // Returning to the same viewable channel that was marked as needing refresh
                needsRefresh = false
                onReturnToChannel(channelId)
            }
        }

        private fun switchToChannel(channelId: String) {
            HotSpotResetHelper.logInfo("切换至频道[$channelId]")
            // When the channel needs a reset, the module request is skipped and the log records
            // that a channel reset update is triggered instead.
            if (HotSpotResetHelper.isResetNeeded(channelId)) {
                HotSpotResetHelper.logInfo("频道[$channelId]，切换频道，触发reset更新")
                return
            }
            HotModuleFetcher.refreshIfNeeded(channelId, getChannelChangeInterval(channelId))
        }

        private fun onReturnToChannel(channelId: String) {
            HotSpotResetHelper.logInfo("频道[$channelId]可见，不是频道/tab切换")
            if (HotSpotResetHelper.isResetNeeded(channelId)) {
                HotSpotResetHelper.logInfo("频道[$channelId]，切回二级频道，触发频道reset更新")
                return
            }
            HotModuleFetcher.refreshIfNeeded(channelId, getChannelDetailSwitchInterval(channelId))
        }
    }

    // App前后台管理
    private object AppForegroundState {
        /**
         * Top channel captured when the app goes to background; it is compared with the top
         * channel on return so the reset check only applies to the same channel.
         */
        var lastActiveChannel = ""
        var inBackground = false
        private fun getRefreshIntervalSeconds(channelId: String): Int {
            return RemoteConfigReader.getConfigInt(channelId, "foreground",60)
        }
        /**
         * channelId is null when onForeground finds that the top activity is not the current
         * record.
         */
        fun onEnterForeground(channelId: String?) {
            val backgroundChannel = lastActiveChannel
            // 每次回前台都清空记录的频道
            resetCurrentChannel()

            HotSpotResetHelper.logInfo("app进入前台")
            // Only a foreground event that follows onEnterBackground gets past this point, and
            // clearing the flag makes a repeated foreground callback stop here.
            if (!inBackground) {
                HotSpotResetHelper.logDebug("非后台切前台场景，不检查更新")
                return
            }
            inBackground = false
            if (channelId == null) {
                // 当前频道未确定，不处理
                return
            }
            // If the top channel changed while in background, the reset check is skipped and the
            // normal path uses the foreground interval, which defaults to 60 seconds.
            if (backgroundChannel == channelId && HotSpotResetHelper.isResetNeeded(channelId)) {
                // 当前频道命中reset，由频道reset链路处理，此处不处理
                HotSpotResetHelper.logInfo("频道[$channelId]，进入前台，触发频道reset更新")
                return
            }
            // 走正常刷新逻辑
            HotModuleFetcher.refreshIfNeeded(channelId, getRefreshIntervalSeconds(channelId))
        }

        fun onEnterBackground() {
            HotSpotResetHelper.logInfo("app进入后台")
            // Save current channel state for later comparison
            lastActiveChannel = ChannelNavigator.getTopChannel() ?: ""
            inBackground = true
        }
        fun resetCurrentChannel() {
            lastActiveChannel = ""
        }
    }


    /**
     * 网络请求
     * */

    private object HotModuleFetcher {
        /**
         * At most one in-flight request per channel id; an entry is added on submit and removed by
         * a callback.
         */
        private val pendingRequests = ConcurrentHashMap<String, TNRequest<ItemsByLoadMore>>()
        fun refreshIfNeeded(channelId: String, refreshInterval: Int) {
            if (shouldRefresh(channelId, refreshInterval)) {
                requestHotModule(channelId)
            }
        }
        /**
         * Returns false when the local feature is visible, when the interval is not positive, when
         * it is not below the RemoteValueConfig value, or when no time is stored. Otherwise, with
         * an interval of 60 seconds, 61000 ms since the last refresh gives true and 59000 ms gives
         * false.
         */
        private fun shouldRefresh(channelId: String, refreshInterval: Int): Boolean {
            if (Services.get(LocalFeatureApi::class.java)?.isVisible().isTrue) {
                HotSpotResetHelper.logDebug("当前处于要闻频道人工精选模式下，禁用热点精选单独刷新")
                return false
            }
            if (refreshInterval <= 0) {
                HotSpotResetHelper.logDebug("频道[$channelId]，热点精选刷新阈值[${refreshInterval}]非法，不进行比对")
                return false
            }

            val limitCached = RemoteValueConfig.getTlResetTimeIntervalFromBackground()

            // The two values are compared directly, so the module interval must be strictly
            // smaller than the one read from RemoteValueConfig.
            if (refreshInterval >= limitCached) {
                HotSpotResetHelper.logDebug("频道[$channelId]，热点精选刷新阈值[${refreshInterval}]不小于频道刷新阈值[${limitCached}]，不进行比对")
                return false
            }
            val lastRefreshTime = RefreshTimeStore.getLastRefreshTime(channelId)
            val currentTimeMillis = System.currentTimeMillis()

            // Without a recorded time there is never a refresh, so a time must first come from
            // onChannelDataLoaded or from an earlier successful request.
            val shouldRefresh = if (lastRefreshTime <= 0) {
                false
            } else currentTimeMillis - lastRefreshTime >= refreshInterval * 1000L

            HotSpotResetHelper.logInfo("频道[$channelId]，上次刷新时间戳[${lastRefreshTime}]，当前时间戳[${currentTimeMillis}]，阈值[${refreshInterval * 1000L}]ms，能刷新吗：[${shouldRefresh}]")

            return shouldRefresh
        }
        fun isRequestPending(channelId: String): Boolean {
            return pendingRequests[channelId] != null
        }
        /**
         * Each outcome removes the pending entry under its own constructor argument;
         * requestHotModule passes the same channel for all three.
         */
        private class HotModuleCallback(
            private val channel: String,
            private val errorChannel: String,
            private val cancelChannel: String
        ) : ResponseCallback<ItemsByLoadMore> {
            override fun onSuccess(
                request: TNRequest<ItemsByLoadMore>?,
                response: CommandResult<ItemsByLoadMore>?
            ) {
                // The result is handled before the pending entry is removed, so the channel still
                // counts as pending while the cache is updated.
                handleHotSpotResult(channel, response?.data)
                pendingRequests.remove(channel)
            }

            override fun onError(
                request: TNRequest<ItemsByLoadMore>?,
                response: CommandResult<ItemsByLoadMore>?
            ) {
                // An error leaves the cache and the stored time as they were, so a later trigger
                // can send the request again.
                pendingRequests.remove(errorChannel)
            }

            override fun onCanceled(
                request: TNRequest<ItemsByLoadMore>?,
                response: CommandResult<ItemsByLoadMore>?
            ) {
                pendingRequests.remove(cancelChannel)
            }
        }

        private fun requestHotModule(channel: String) {
            // Stops duplicate requests while one for the same channel is still waiting for a
            // callback.
            if (isRequestPending(channel)) {
                HotSpotResetHelper.logDebug("频道[$channel]，频道的热点精选模块更新中，不再重复发送请求")
                return
            }

            val hotSpotRequest = TNRequest.PostRequest<ItemsByLoadMore>(
                UrlConstants.readHostUrl + "news_feed/hot_module_update"
            )
                .responseOnMain(true)
                .jsonParser { response: String?
                    ->
                    GsonProvider.getGsonInstance().fromJson(
                        response,
                        ItemsByLoadMore::class.java
                    )
                }.addBodyParams("chlid", channel)
            // The callback is attached before submit so that any response reaches it.
            hotSpotRequest.response(HotModuleCallback(channel, channel, channel))

            // The request returned by submit is stored, so isRequestPending reports true until a
            // callback removes it.
            pendingRequests.put(channel, hotSpotRequest.submit())
        }
    }


    // 比对缓存模块与当前模块，不一致时返回缓存模块
    @JvmStatic
    fun chooseModuleItem(channelId: String, serverModuleItem: Item): Item? {
        // Returns the cached module only when it differs from the server module; null means keep
        // the server module. The remote switch, an empty cache or an empty server list give null,
        // and a different item count returns the cache.
        if (isHotModuleUpdateDisabled(channelId)) {
            HotSpotResetHelper.logDebug("频道[$channelId]，远程开关强制关闭，禁用热点精选刷新功能")
            return null
        }
        val cachedModuleItem = moduleCache[channelId]
        val moduleItemList = cachedModuleItem?.moduleItemList

        if (moduleItemList.isNullOrEmpty()) {
            HotSpotResetHelper.logDebug("频道[$channelId]，无缓存数据或缓存数据非法，不更新，模块缓存的条数[${moduleItemList?.size}]")
            return null
        }

        // 模块层对比
        val serverModuleItemList = serverModuleItem.moduleItemList.orEmpty()

        val size = serverModuleItemList.size
        if (size <= 0) {
            HotSpotResetHelper.logDebug("频道[$channelId]，当前数据非法，不更新")
            return null
        } else if (size != moduleItemList.size) {
            HotSpotResetHelper.logInfo("频道[$channelId]，当前模块与缓存模块中，子item数量不一致，更新")
            return cachedModuleItem
        }

        // Items are compared by position on id, title, cover URL and live status. For example,
        // with a cache of [a, b, c] and server items [a, b2, c] where b2 has another title, index
        // 1 differs and the cached module is returned.
        for ((index, cacheItem) in moduleItemList.withIndex()) {
            val serverItem = serverModuleItemList[index]
            if (serverItem.id != cacheItem.id
                || serverItem.getTitle() != cacheItem.getTitle()
                || ListItemUtils.getCoverImageUrl(serverItem) != ListItemUtils.getCoverImageUrl(cacheItem)
                || HotSpotResetHelper.isLiveStatusChanged(serverItem, cacheItem)) {
                HotSpotResetHelper.logInfo("频道[$channelId]，当前模块与缓存模块中，第${index}个子item不一致，更新")
                return cachedModuleItem
            }
        }
        HotSpotResetHelper.logDebug("频道[$channelId]，当前模块与缓存模块中，子item数据一致，不更新")

        return null
    }

    @JvmStatic
    fun getLastRefreshTime(channelId: String): Long {
        // Gives the stored millisecond time, or 0 when nothing is recorded.
        return RefreshTimeStore.getLastRefreshTime(channelId)
    }

    private fun isHotModuleUpdateDisabled(channelId: String): Boolean {
        // The channel news_news_top reads force_disable_hot_module_update, while every other
        // channel reads common_force_disable_hot_module_update; both default to false.
        return RDConfig.getSwitch((if (channelId == "news_news_top") "" else "common_") + "force_disable_hot_module_update", false)
    }

    // 存放频道的热点精选模块
    private val moduleCache = HashMap<String, Item>()

    @JvmStatic
    fun markNeedsRefresh(channelId: String) {
        // Only marks the channel the tracker currently holds; the mark takes effect the next time
        // that same channel is selected.
        ChannelSwitchTracker.markNeedsRefreshIfCurrent(channelId)
    }

    /**
     * 切换频道后，处理更新
     */
    @JvmStatic
    fun onChannelSelected(channelId: String) {
        ChannelSwitchTracker.onChannelChanged(channelId)
    }

    @JvmStatic
    fun register() {
        // 前后台切换
        AppLifecycleNotifier.addListener(this@HotSpotRefreshManager)
    }


    /**
     * 重置频道的refresh时间
     * @param channelId 频道id
     * @param resetTime 重置时间
     * @param clearCache 仅输出到日志
     * */
    private fun resetChannelCache(channelId: String, resetTime: Long, clearCache: Boolean = true) {
        // Stores the time and drops the cached module; clearCache is only written to the log.
        HotSpotResetHelper.logInfo("频道[$channelId]，记录热点精选刷新时间[$resetTime]，来自模块接口更新吗[$clearCache]，并清空缓存")
        RefreshTimeStore.setLastRefreshTime(channelId, resetTime)
        moduleCache.remove(channelId)
    }

    // 含热点精选模块时记录刷新时间，否则清除记录的刷新时间
    @JvmStatic
    fun onChannelDataLoaded(
        cellDataList: List<Item?>?,
        channelId: String,
        resetTime: Long,
        refreshTimeFromModuleData: Boolean
    ) {
        // When loaded data contains a hot spot item, the time is recorded and the old cached
        // module is dropped, so chooseModuleItem returns null until a new fetch succeeds.
        // Otherwise the stored time is removed.
        if (containsHotSpotItem(cellDataList)) {
            resetChannelCache(channelId, resetTime, refreshTimeFromModuleData)
        } else {
            RefreshTimeStore.clearLastRefreshTime(channelId)
        }
    }


    /**
     * Helper methods
     * */

    // 检查是否含有热点精选模块
    private fun containsHotSpotItem(cellDataList: List<Item?>?): Boolean {
        // A null list gives false, and null entries never match.
        return cellDataList?.any { it?.isHotSpotV1 == true } ?: false
    }

    /**
     * 处理热点模块网络返回结果
     *
     * @param channelId 频道id
     * @param data 热点模块接口返回的数据
     */
    private fun handleHotSpotResult(channelId: String, data: ItemsByLoadMore?) {
        val newslist = data?.getNewslist()
        // 接口返回数据为空
        if (newslist.isNullOrEmpty()) {
            HotSpotResetHelper.logDebug("频道[$channelId]，接口返回异常，newslist.size=${newslist?.size}，终止比对")
            return
        }

        val firstItem = newslist[0]
        // Only the first item is checked, and it is the only item that gets cached.
        if (!ItemStaticMethod.isHotSpotNews(firstItem)) {
            HotSpotResetHelper.logDebug("频道[$channelId]，接口返回异常，首个item不为热点精选模块，终止比对，articleType[${firstItem.getArticleType()}]")
            return
        }

        // This must run before the item is stored, because resetChannelCache removes the channel's
        // cache entry and would otherwise delete the new item.
        resetChannelCache(channelId, System.currentTimeMillis())
        moduleCache[channelId] = firstItem
        // Notifies RxBus subscribers with the channel id after the cache holds the new module.
        RxBus.getInstance().post(ChannelHolder(channelId))
        HotSpotResetHelper.logInfo("频道[$channelId]，更新缓存，并准备更新cell数据")
    }

    /**
     * AppStateListener 的回调函数
     * */

    override fun onForeground() {
        val activity = ActivityProvider.ActivityProviderHolder.getInstance().getTopActivity()
        val record = ActivityProvider.ActivityProviderHolder.getInstance().getCurrentRecord()
        val topChannel = ChannelNavigator.getTopChannel()
        // The top channel is passed only when the top activity is the current record; otherwise
        // null makes onEnterForeground clear its state and stop without refreshing.
        if (activity == record) {
            AppForegroundState.onEnterForeground(topChannel)
        } else {
            AppForegroundState.onEnterForeground(null)
        }
    }

    override fun onBackground() {
        // Records the top channel and the background flag that the next onForeground checks.
        AppForegroundState.onEnterBackground()
    }
}
