/*
 * Scrolls the important-news list once, past its first items, after the app is opened from WeChat.
 * The source flag is set either from the start source on each return to foreground or by
 * setSourceName. enableFixIfWeixin then turns that flag into an enabled fix. The next matching
 * tryFixScrollPosition call acts on it and clears both flags, so each launch gets only one scroll.
 * Both remote values are read once and cached.
 */
package com.tencent.news.utils

import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.news.activitymonitor.applifecycle.AppLifecycleNotifier
import com.tencent.news.activitymonitor.applifecycle.AppStateListener
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.startup.utils.StartFromManager
import com.tencent.news.ui.mainchannel.MainChannelListController
import com.tencent.news.utils.remotevalue.RemoteValues
import kotlin.jvm.JvmStatic

/**
 * 从微信拉起时，若重要信息列表条目数超过 maxFixItemNum，则将列表滚动到该位置
 */
object ImportantNewsScrollFixItemsHelper : AppStateListener {

    /**
     * Defaults to 6 when the key is absent; the lazy read means later remote changes are not seen
     * in this process.
     */
    private val maxFixItemNumLazy = lazy { RDConfig.getInt("ScrollFixItemsNum", 6) }

    private val inExpGroupFlag = lazy { RemoteValues.isEnableScrollFixItemsInImportantNews() }

    private var isWeixinSource = false

    /**
     * Set only by enableFixIfWeixin and cleared only by clearFlags.
     */
    private var isFixEnabled = false

    init {
        // Runs on first access, which is why the empty init() exists.
        AppLifecycleNotifier.addListener(this)
    }

    override fun onForeground() {

        // Posted to the main thread so the flag is written there, like the scroll work.
        AppUtil.postToMainThread {
            updateWeixinFlag()
        }
    }

    private fun updateWeixinFlag() {
        isWeixinSource = "weixin" == StartFromManager.getStartFrom()
    }

    override fun onBackground() {
    }

    fun getMaxFixItemNum() = maxFixItemNumLazy.value

    private fun isInExpGroup() = inExpGroupFlag.value

    /**
     * Loads the object, whose init block registers it for the app's foreground changes.
     */
    @JvmStatic
    fun init() {
    }

    @JvmStatic
    fun setSourceName(source: String) {
        isWeixinSource = "weixin" == source
    }

    @JvmStatic
    fun enableFixIfWeixin() {
        // A non-WeChat source leaves an already enabled fix unchanged.
        if (isWeixinSource) {
            isFixEnabled = true
        }
    }

    @JvmStatic
    fun tryFixScrollPosition(controller: MainChannelListController?, newType: Int, channelId: String) {
        // Without a LinearLayoutManager the call returns early and the flags stay set for a later
        // call.
        val layouManager = controller?.listView?.layoutManager as? LinearLayoutManager ?: return
        if (!shouldFixScroll(newType, channelId)) {
            return
        }
        // An absent adapter counts as 0 items, so there is no scroll but the flags are still
        // cleared.
        val itemCount = controller?.adapter?.itemCount ?: 0
        // 超出maxFixItemNum的数目，才进行scroll操作
        if (itemCount > getMaxFixItemNum()) {
            AppUtil.postToMainThread {
                scrollToFixPosition(layouManager)
            }
        }
        // Runs whether or not a scroll happened. Example: with max 6, 6 items clears without
        // scrolling, while 10 items scrolls to item 6 and then clears.
        clearFlags()
    }

    /**
     * 将列表scroll到maxFixItemNum位置
     */
    private fun scrollToFixPosition(layoutManager: LinearLayoutManager) {
        layoutManager.scrollToPositionWithOffset(getMaxFixItemNum(), 0)
    }

    private fun shouldFixScroll(newType: Int, channelId: String): Boolean {
        // All four must hold: the fix is enabled, newType is 2, the channel is news_news_top and
        // the user is in the experiment.
        return isFixEnabled && newType == 2 &&
                channelId == "news_news_top" && isInExpGroup()
    }

    private fun clearFlags() {
        isWeixinSource = false
        isFixEnabled = false
        LogFacade.warnMessage("ImportantNewsScrollFixItemsHelper", "清除flag")
    }
}
