/*
 * Keeps the item handed to tab 2 in a shared ObjectCache bundle under "IS_FROM_SPLASH_VIDEO" and
 * turns it into TabPlayParams when the tab is shown. If that bundle exists, onShow parses the item
 * from it, possibly deep-cloning it, and may wire a back action into the SeekableWidget. If it is
 * absent, onShow builds a preload bundle from Tab2CacheItem and stores it. Tab changes to anything
 * but "news_live", and a back action that opened something, clear this state through resetData.
 * markReset and disableSourceIfNeeded write flags into the same bundle, and onDestroy must be
 * called to drop the event subscription.
 */
package com.tencent.news.kkvideo.shortvideo.tab

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.isTrue
import com.tencent.news.global.tools.ObjectCache
import com.tencent.news.kkvideo.playlogic.DurationResolver
import com.tencent.news.kkvideo.shortvideo.widget.SeekableWidget
import com.tencent.news.live.utils.clearSourceChannel
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.navigation.NavigationApi
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper
import com.tencent.news.ui.module.event.StringEvent
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.video.log.VideoLog

class CareNavManager(
    private val playLogicProvider: () -> DurationResolver?,
) {
    private val subscriptionHelper = SubscriptionHelper()
    private var navItem: Item? = null
    /**
     * Read lazily once, so the switch value stays fixed for this manager's lifetime.
     */
    private val cloneItemWhenEnterTab2 by lazy {
        RDConfig.getSwitch("clone_item_when_enter_tab2", true)
    }

    /**
     * Subscribed in the constructor and released only by onDestroy.
     */
    init {
        subscriptionHelper.subscribe(StringEvent::class.java) { onTabChanged(it) }
    }

    private fun onTabChanged(it: StringEvent) {
        VideoLog.w(TAG, "change tab to ${it.getText()}")
        if ("news_live" != it.getText()) {
            resetData()
        }
    }

    /**
     * Has no effect when no bundle is cached, so a later type-2 query then does not disable the
     * source.
     */
    fun markReset() {
        VideoLog.i(TAG, "after reset, do not source next reset")
        (ObjectCache.cache["IS_FROM_SPLASH_VIDEO"] as? Bundle)?.putBoolean("has_reset", true)
    }

    fun isCloneItemEnabled(): Boolean = cloneItemWhenEnterTab2

    /**
     * Example: query type 2 with "has_reset" true clears the source channel and sets
     * "disable_source"; with no bundle cached, type 2 resolves to false and nothing happens.
     */
    fun disableSourceIfNeeded(context: Context?, channel: String?, insertPos: Int, isManually: Boolean) {
        val resolveQueryType = ChannelRefreshHelper.resolveQueryType(channel, insertPos, isManually)
        // Type 0 always disables the source; type 2 only once a reset has been marked
        val disable = when (resolveQueryType) {
            0 -> {
                true
            }

            2 -> {
                (ObjectCache.cache["IS_FROM_SPLASH_VIDEO"] as? Bundle)?.getBoolean("has_reset").isTrue()
            }

            else -> false
        }
        VideoLog.i(TAG, "after reset, disable = $disable when $resolveQueryType")
        if (disable) {
            clearSourceChannel(context)
            (ObjectCache.cache["IS_FROM_SPLASH_VIDEO"] as? Bundle)?.putBoolean("disable_source", true)
        }
    }

    fun onDestroy() {
        VideoLog.i(TAG, "onDestroy")
        subscriptionHelper.clearSubscription()
    }

    fun onShow(context: Context, view: SeekableWidget?): TabPlayParams {
        val bundle = ObjectCache.cache["IS_FROM_SPLASH_VIDEO"] as? Bundle
        // Picked before the bundle check, so this call runs on every onShow, whichever branch is
        // taken.
        val cacheItem = Tab2CacheItem.pickCacheItem()
        return bundle?.let {
            navItem = parseItem(it)
            VideoLog.i(TAG, "navItem=$navItem")
            // A "from_preload" bundle is the one built in the fallback branch below; it plays from
            // 0, gets no back action and leaves the widget state untouched.
            if (it.getBoolean("from_preload", false)) {
                VideoLog.i(TAG, "onShow, use cache = $navItem")
                TabPlayParams(navItem, 0)
            } else {
                navItem?.putExtraData("IS_FROM_SPLASH_VIDEO", true)
                val backTab = it.getString("default_tab")
                val backItem = it.getParcelable<Parcelable>("extra_item") as? Item
                val isVideoMute = it.getBoolean("is_video_mute", true)
                // Opens the tab and/or item to go back to; resets the insert state when anything was opened
                val backAction: (() -> Boolean) = {
                    val item = navItem
                    val nav = Services.get(NavigationApi::class.java)
                    val isNeedJump = backTab != nav?.getSelectedTab()
                    var canOpenTab = false
                    backTab?.takeIf(String::isNotBlank)?.let { targetTab ->
                        if (isNeedJump) {
                            // Routes only when the target differs from the selected tab, yet
                            // canOpenTab becomes true either way.
                            RouterFacade.requestFromString(context, "qqnews://article_9500?tab=$targetTab").go()
                        }
                        canOpenTab = true
                    }
                    var canOpenItem = false
                    backItem?.let { backItem ->
                        SchedulerDispatch.postNow {
                            RouterFacade.requestForItem(context, backItem).apply {
                                // The item was captured before the post, so this still sees it
                                // after resetData nulls navItem. A progress of 12000 adds
                                // "play_progress" 12000 and the continue id, while 0 or the -1
                                // fallback adds neither.
                                val progress = playLogicProvider()?.getDurationByItem(item) ?: -1L
                                if (progress > 0L) {
                                    putLong("play_progress", progress)
                                    putString("continue_play_news_id", item?.id ?: "")
                                }
                                putBoolean("needVideoMute", isVideoMute)
                            }.go()
                        }
                        // Set synchronously, before the posted request runs, so resetData at the
                        // end of the action fires right away.
                        canOpenItem = true
                    }
                    ((canOpenTab || canOpenItem).also { r -> if (r) resetData() })
                }
                val playTimeMs = it.getLong("video_play_time_ms")
                val forbidBackWhenJumpTab2 = it.getBoolean("forbid_back_when_jump_tab2")
                val forceJump = it.getBoolean("force_jump_when_jump_tab2")
                // The back action is passed only when "forbid_back_when_jump_tab2" is false.
                view?.updateState(navItem, if (!forbidBackWhenJumpTab2) backAction else null, forceJump)
                VideoLog.i(TAG, "onShow, use insert = $navItem, progress = $playTimeMs, backAction = [$backTab - $backItem]")
                TabPlayParams(navItem, playTimeMs, backTab, backItem, it)
            }
        } ?: run {
            // Without a bundle, the widget's item and back action are cleared.
            view?.updateState(null, null)
            VideoLog.i(TAG, "onShow, try pick cache = $cacheItem")
            cacheItem?.let {
                // The cached item is flagged as a top preload and stored as a "from_preload"
                // bundle, so the next onShow takes the cached path at position 0.
                it.getContextInfo().setNewsTopPreload(true)
                val cache = Bundle()
                cache.putParcelable("com.tencent.news.detail", it)
                cache.putString("com.tencent_news_detail_chlid", "news_news_top")
                cache.putBoolean("from_preload", true)
                cache.putBoolean("is_new_item", true)
                ObjectCache.cache["IS_FROM_SPLASH_VIDEO"] = cache
                TabPlayParams(it, 0, bundle = cache)
            } ?: TabPlayParams(null, null)
        }
    }

    /**
     * Returns null when the bundle holds no item. It clones only when the item is not yet marked
     * new, the switch is on and the item is not an advert. If cloning throws, the error is logged
     * and the original item is kept.
     */
    fun parseItem(bundle: Bundle): Item? {
        val item = bundle.getParcelable<Item>("com.tencent.news.detail") ?: return null
        if (!bundle.getBoolean("is_new_item") && cloneItemWhenEnterTab2 && !item.isAdvert) {
            return runCatching {
                VideoLog.i(TAG, "parseItem, deep clone new one")
                item.clone()
            }.onFailure {
                LogFacade.errorWithThrowable(TAG, "parseItem, clone item failed", it)
            }.getOrDefault(item).let {
                // Writing the result back and marking "is_new_item" makes later calls return this
                // stored instance without cloning again.
                bundle.putParcelable("com.tencent.news.detail", it)
                bundle.putBoolean("is_new_item", true)
                it
            }
        }
        return item
    }

    fun resetData() {
        VideoLog.i(TAG, "resetData")
        // The insert flag is cleared on the current item before it is dropped.
        navItem?.putExtraData("has_video_insert_to_tab2", false)
        navItem = null
        // Removing the whole bundle sends the next onShow down the fallback path and resets the
        // "has_reset" and "disable_source" flags.
        ObjectCache.removeEntry("IS_FROM_SPLASH_VIDEO")
    }
    companion object {
        private const val TAG = "CareNavManager"
    }
}
