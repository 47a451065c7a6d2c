/*
 * Tells where a shared item came from for the channel that isLianghuiChannel matches, and marks
 * such items for meeting posters. Remote integer flags choose the check. One path tests activities
 * by simple class name, looking at the current one or the one beneath it. The other path tests
 * whether the item's originPageType is "timeline". The two mark methods only ever set the
 * is_meeting_poster extra to true and never clear it.
 */
package com.tencent.news.share.utils

import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil

/**
 * 频道与页面检查工具类
 * 用于判断分享内容的来源渠道和页面
 */
object ShareChannelChecker {

    /**
     * 判断是否为两会频道
     */
    @JvmStatic
    fun isLianghuiChannel(channel: String?): Boolean {
        return !StringUtil.isEmpty(channel) && "news_news_2022lianghui" == channel
    }

    /**
     * 判断两会频道的内容是否在启动页中或来自 timeline
     */
    @JvmStatic
    fun isSplashOrTimelineSource(channel: String?, item: Item?): Boolean {
        // A remote value of 1 skips every check, so the method returns false for any channel.
        val shouldCheckChannel = !isChannelActivityCheckDisabled(channel)
        if (shouldCheckChannel && isLianghuiChannel(channel)) {
            // The remote switch picks between the activity-based test and the item-based test;
            // both count only for the matching channel.
            return if (isChannelActivityCheckEnabled()) {
                val currentActivity = ActivityMonitor.getCurrentActivity()
                // Matching is by simple class name, so any activity class named SplashActivity
                // passes.
                currentActivity != null && "SplashActivity" == currentActivity.javaClass.simpleName
            } else {
                // A null item or contextInfo falls back to "", which never equals "timeline", so
                // the result is false.
                val originPageType = item?.contextInfo?.originPageType ?: ""
                "timeline" == originPageType
            }
        }
        return false
    }

    /**
     * 判断两会频道的内容是否由启动页打开或来自 timeline
     */
    @JvmStatic
    fun isTimelineSourceForItem(item: Item?, channel: String?): Boolean {
        val shouldCheckChannel = !isChannelActivityCheckDisabled(channel)
        if (shouldCheckChannel && isLianghuiChannel(channel)) {
            return if (isChannelActivityCheckEnabled()) {
                // Unlike isSplashOrTimelineSource, this test looks at the activity beneath the
                // current one, not at the current one.
                isPreviousActivitySplash()
            } else {
                val originPageType = item?.contextInfo?.originPageType ?: ""
                "timeline" == originPageType
            }
        }
        return false
    }

    /**
     * 检查前一个Activity是否为Splash
     */
    @JvmStatic
    fun isPreviousActivitySplash(): Boolean {
        val activities = ActivityMonitor.getPageActivities()
        if (activities != null) {
            // At least two entries are needed because the second-to-last one is read.
            if (activities.size <= 1) return false
            // Any throwable while reading the list is logged and the method returns false.
            try {
                val activity = activities[activities.size - 2]
                if (activity != null && "SplashActivity" == activity.javaClass.simpleName) {
                    return true
                }
            } catch (throwable: Throwable) {
                LogUtils.logWarn("ChannelAndPageChecker", "get activity failed!")
            }
        }
        return false
    }

    /**
     * 检查是否为推送或H5入口
     */
    @JvmStatic
    fun isPushOrH5Channel(channel: String?): Boolean {
        // Matches are exact and case-sensitive; a null channel returns false.
        return "weixin" == channel || "mobileQQPush" == channel || "h5" == channel || "html5" == channel || "push" == channel
    }

    /**
     * 检查是否禁用频道与Activity检查（通过远程配置）
     */
    @JvmStatic
    fun isChannelActivityCheckDisabled(channel: String?): Boolean {
        return RemoteValueConfig.getRemoteInt("remote_disable_check_channel_and_activity", 0) == 1
    }

    /**
     * 检查是否启用Activity检查（通过远程配置）
     */
    @JvmStatic
    fun isChannelActivityCheckEnabled(): Boolean {
        return RemoteValueConfig.getRemoteInt("remote_enable_use_check_channel_by_activity", 0) == 1
    }

    /**
     * 根据频道为两会内容设置会议海报标记
     */
    @JvmStatic
    fun markMeetingPosterByChannel(channel: String?, item: Item?) {
        // A remote kill switch, 0 by default, turns off marking entirely.
        if (RemoteValueConfig.getRemoteInt("remote_disable_cell_share_check", 0) == 1) {
            return
        }
        if (item != null && isSplashOrTimelineSource(channel, item)) {
            item.putExtraDataParcel("is_meeting_poster", true)
        }
    }

    /**
     * 根据跳转来源设置会议海报标记
     */
    @JvmStatic
    fun markMeetingPosterByScheme(pageId: String?, item: Item?, channel: String?) {
        // With the default of 1, channels from push, WeChat, QQ or H5 are never marked here.
        val shouldCheckScheme = RemoteValueConfig.getRemoteInt("remote_need_check_scheme_from", 1) == 1
        if (shouldCheckScheme && isPushOrH5Channel(channel)) {
            return
        }
        if (item != null && isTimelineSourceForItem(item, pageId)) {
            item.putExtraDataParcel("is_meeting_poster", true)
        }
    }
}
