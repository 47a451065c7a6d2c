/*
 * Holds one process-wide tab2 source string. onTabChange resets it when leaving news_live, and
 * otherwise mirrors the splash bundle into jump_tab2_data and derives a new source from it.
 * getPageTab2From exposes the value only for icon starts, and chooseTab2From picks a channel
 * according to a remote switch.
 */
package com.tencent.news.startup

import android.os.Bundle
import com.tencent.news.global.tools.ObjectCache
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.ui.tab.model.TabItem
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.TipDisplay

object Tab2FromSessionMgr {
    /**
     * Empty means no source recorded; only setPageTab2From and resetPageTab2From assign it.
     */
    private var pageTab2From: String = ""


    /**
     * The switch is read once on first access and kept for the process, so later remote changes
     * are not seen.
     */
    private val useChannelFirstLazy = lazy(Tab2FromUseChannelFirst)

    fun isUseChannelFirst(): Boolean {
        return useChannelFirstLazy.value
    }

    @JvmStatic
    fun onTabChange(tabItem: TabItem) {
        // TabItem2 returns the tab id from getType and the start source (TabStartFrom) from getTabId.
        val tabId = tabItem.getType()
        val startFrom = tabItem.getTabId()
        LogFacade.error("Tab2From", "onTabChange: id = $tabId, startFrom = $startFrom")

        if (tabId != "news_live") {
            ObjectCache.removeEntry("jump_tab2_data")
            resetPageTab2From()
            return
        }

        // A non-null Bundle is copied into jump_tab2_data; a missing or non-Bundle entry removes
        // old jump data instead.
        val bundle = (ObjectCache.cache.get("IS_FROM_SPLASH_VIDEO")
                as? Bundle).also { splashData ->
            splashData?.let {
                ObjectCache.cache["jump_tab2_data"] = it
            } ?: ObjectCache.removeEntry("jump_tab2_data")
        }

        val fromChannel = bundle?.getString("tab2_from_channel")
        val newsChannel = bundle?.getString("com.tencent_news_detail_chlid")
        val backTab = bundle?.getString("default_tab")
        val backItem = bundle?.getParcelable("extra_item") as? Item
        // Without a bundle every field is null and immersive is false, so only startFrom decides.
        val isImmersiveVideo = bundle?.getBoolean("immersive_video") ?: false

        LogFacade.error("Tab2From", "onTabChange: pageTab2From = $pageTab2From " +
                "newsChannel = $newsChannel fromChannel = $fromChannel, backTab = $backTab, backItem = $backItem")

        // 按优先级确定来源，无法判断时沿用之前保存的值
        setPageTab2From(when {
            isImmersiveVideo -> From.IMMERSIVE_VIDEO.value
            startFrom == "coldStart" -> From.START.value
            startFrom == "click" -> From.CLICK.value
            // Example: with no extra_item, newsChannel null and fromChannel "x", chooseTab2From
            // returns "x" whatever the switch.
            startFrom == "jump" -> if (backItem != null) {
                From.DETAIL.value
            } else {
                From.CHANNEL.with(chooseTab2From(newsChannel, fromChannel))
            }
            else -> pageTab2From // 保持原值
        })
    }

    fun setPageTab2From(tab2From: String) {
        LogFacade.error("Tab2From", "setPageTab2From: $tab2From")
        // Only the literal values "", chl_, chl_null and chl_news_care_bottom trigger the debug
        // toast; the value is stored anyway.
        if (AppUtil.isDebugMode() && (tab2From.isEmpty() || tab2From == "chl_"
                        || tab2From == "chl_null" || tab2From == "chl_news_care_bottom")) {
            TipDisplay.showToast("tab2from: $tab2From is illegal")
        }
        pageTab2From = tab2From
    }

    /**
     * 获取当前页面的 tab2 来源
     */
    fun getPageTab2From(): String {
        // 仅当启动来源为 icon 时返回已记录的值
        return if (SplashIconSource.getSource() == "icon") {
            pageTab2From
        } else {
            ""
        }
    }

    /**
     * 频道为空或为 news_care_bottom 时视为非法
     */
    fun isIllegalFromChannel(fromChannel: String?): Boolean =
        fromChannel.isNullOrEmpty() || fromChannel == "news_care_bottom"

     fun chooseTab2From(newsChannel: String?, fromChannel: String?): String? {
        // One beacon event is sent if either channel is illegal, even when the returned one is
        // legal.
        if (isIllegalFromChannel(newsChannel) || isIllegalFromChannel(fromChannel)) {
            BeaconEventBuilder("tab2_from_channel_illegal")
                .put2("newsChannel", newsChannel)
                .put2("fromChannel", fromChannel)
                .report()
        }

        // When the switch is on, an empty newsChannel still wins because only null falls back;
        // when it is off, null may be returned.
        return if (isUseChannelFirst()) {
            newsChannel?: fromChannel
        } else {
            fromChannel
        }
    }

    /**
     * Skips the debug check in setPageTab2From, so clearing never shows a toast.
     */
    fun resetPageTab2From() {
        LogFacade.error("Tab2From", "resetPageTab2From")
        pageTab2From = ""
    }

}
