/*
 * Decides whether to offer a tip recommending a local city channel and shows it through
 * ChangeLocalChannelTipManager. showRecommendCityTip reads the recommended city key from channel
 * storage and runs the filters in shouldSkipTip. It then starts a TipsConflictChecker whose action
 * shows the tip, stops the checker and clears the shared field. Frequency state is a
 * CountLimitStore built with 1 plus the last recommended channel in CityChannelSp. markRecommended
 * updates both, and remote config switches can forbid the tip or the dialog.
 */
package com.tencent.news.ui.menusetting.util

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.qnchannel.ChannelServiceLoader
import com.tencent.news.qnchannel.api.ChannelManager as ChannelService
import com.tencent.news.qnchannel.api.IChannelInfo
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.shareprefrence.CityChannelSp
import com.tencent.news.submenu.ChannelManager
import com.tencent.news.submenu.getChannelData
import com.tencent.news.submenu.getChannelInfo
import com.tencent.news.submenu.widget.TipsConflictChecker
import com.tencent.news.ui.menusetting.tips.ChangeLocalChannelTipManager
import com.tencent.news.utils.sp.SpUtils

object ChangeLocalChannelTipFrequencyController {

    /**
     * Created lazily on first use; isRecommendedToday and markRecommended share it under the same
     * key.
     */
    private val frequency by lazy { SpUtils.CountLimitStore(1) }
    /**
     * Holds a pending checker until its action runs; onCheckerDismissed nulls it so the next call
     * builds a fresh one.
     */
    private var conflictChecker: TipsConflictChecker? = null
    /**
     * Returns true at the first failing filter, in this order: blank name (the empty fallback from
     * showRecommendCityTip lands here), tip forbidden by remote config, missing channel key,
     * already recommended, not flagged recommendable, already in the user's navigation, not found
     * among city_channels.
     */
    private fun shouldSkipTip(cityName: String?, cityInfo: IChannelInfo): Boolean {
        if (cityName.isNullOrBlank()) {
            showTipLog("用户导航上没有地方站")
            return true
        }
        if (isCityTipForbidden()) {
            return true
        }
        val channelKey = cityInfo.channelKey ?: return true
        if (isRecommendedToday(channelKey)) {
            showTipLog("今天已经推荐过了")
            return true
        }
        // Only the exact string "1" passes; a missing extraInfo or key also skips the tip.
        if (("1" == cityInfo.extraInfo?.get("is_recommend_city")).not()) {
            showTipLog("下发频道不能被推荐")
            return true
        }
        val channelData = getChannelData()
        val userChannels = channelData?.userChannels ?: emptyList()
        if (userChannels.contains(cityInfo.channelKey)) {
            showTipLog("${cityInfo.channelKey}已在用户导航")
            return true
        }
        if (getChannelInfo("city_channels", channelKey) == null) {
            showTipLog("${channelKey}状态不可见，不作处理")
            return true
        }
        return false
    }

    /**
     * 今天是否已经推荐过
     */
    fun isRecommendedToday(channel: String): Boolean {
        // True if the stored count is exceeded or if this exact channel was the last one
        // recommended.
        return frequency.isExceeded("CHANGE_CITY_FREQUENCY") || CityChannelSp.getRecommendLocalChannel() == channel
    }

    /**
     * 城市换一个弹窗是否禁用
     */
    fun isCityDialogForbidden(): Boolean {
        return RDConfig.getBoolean("is_forbid_show_recommend_city_dialog", false)
    }

    /**
     * 城市推荐 Tip 是否禁用
     */
    fun isCityTipForbidden(): Boolean {
        return RDConfig.getBoolean("is_forbid_show_recommend_city_tip", false)
    }

    /**
     * 记录已推荐的地方站，并累加推荐次数
     */
    fun markRecommended(cityChannel: String) {
        CityChannelSp.setRecommendLocalChannel(cityChannel)
        frequency.record("CHANGE_CITY_FREQUENCY")
    }

    /**
     * 展示本地站推荐 Tip
     */
    fun showRecommendCityTip() {
        val channelData = getChannelData()
        // 用户导航中第一个可见的频道
        val cityName = channelData?.userChannels?.firstOrNull { ChannelManager.getInstance().isChannelVisible(it) } ?: ""
        // 1. 能拿到城市站信息
        val channelService = Services.get(ChannelService::class.java) ?: return
        val recommendCityChannelKey = channelService.getStorage().recommendCity ?: return
        val cityInfo = getChannelInfo("recommend_city", recommendCityChannelKey) ?: return

        // 条件过滤
        if (shouldSkipTip(cityName, cityInfo)) return
        // A checker still pending from an earlier call is reused, and its action is replaced with
        // one that captures the current name and channel.
        if (conflictChecker == null) {
            conflictChecker = TipsConflictChecker("切地方站小条-", ignoreLoginDialog = true)
        }
        conflictChecker?.apply {
            action = Runnable {
                onCheckerDismissed(cityName, cityInfo, this)
            }
            start()
            scheduleCheck()
        }
    }

    /**
     * Shows the tip, then stops the checker and drops the reference, so a later
     * showRecommendCityTip creates a new one.
     */
    private fun onCheckerDismissed(cityName: String, cityInfo: IChannelInfo, checker: TipsConflictChecker) {
        ChangeLocalChannelTipManager.show(cityName, cityInfo)
        checker.stop()
        conflictChecker = null
    }

    /**
     * 清空 Tip 状态
     */
    fun clearTipState() {
        ChangeLocalChannelTipManager.dismissTip()
    }

    /**
     * Passes text and args to the logger under the ChangeCityTipFragment tag.
     */
    private fun showTipLog(text: String, vararg args: Any?) {
        ChannelServiceLoader.withLogger {
            it.logDebug("ChangeCityTipFragment", text, *args)
        }
    }
}
