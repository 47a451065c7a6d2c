/*
 * Drives a video detail page built on VideoDetailExperimentController, adding a mixed list
 * adapter, a refresh frame shifted down, plugin extra info stamped onto items, and its own rules
 * for choosing what plays next. Every method, including the companion helpers and the anonymous
 * callbacks, first asks PatchRedirectCenter for a redirector keyed by a class id and a method
 * number. When one is returned, the call is handed to it with the receiver and arguments, and the
 * local body is skipped. The plugin extra info is read once from the page's extra params through a
 * lazy value, then written into items passed to loadRelatedItem and updateItem. Playback requests
 * flow from the footer cell's VideoPlayCallback into the DetailLayout player, while getNextItem,
 * isNonPlayable and playNextVideoAd decide whether playback moves on.
 */
package com.tencent.news.kkvideo.detail.mixed

import android.os.Bundle
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.DetailFooterCell
import com.tencent.news.kkvideo.KkVideoUtil
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2
import com.tencent.news.kkvideo.detail.controller.VideoDetailExperimentController
import com.tencent.news.kkvideo.player.VideoPlayInfo
import com.tencent.news.kkvideo.player.DetailLayout
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.api.LocalHistoryApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.listitem.FilterCondition
import com.tencent.news.ui.listitem.VideoPlayCallback
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.view.ViewUtils

class MixedLandingVideoDetailController(fragment: KkVideoDetailDarkModeFragment?, bundle: Bundle?) : VideoDetailExperimentController(fragment, bundle) {

    companion object {
        /**
         * Static access to the controller's videoPlayer for the anonymous callback; a null result
         * makes onWannaPlayVideo return before touching the player.
         */
        @JvmStatic
        fun getPlayer(controller: MixedLandingVideoDetailController): DetailLayout? {
            val redirector = PatchRedirectCenter.getRedirector(10983, 20.toShort())
            if (redirector != null) {
                return redirector.redirect(
                    20.toShort(), controller
                ) as DetailLayout?
            }
            return controller.videoPlayer
        }

        /**
         * Returns controller.getVideoType(item, index); onWannaPlayVideo passes the result as the
         * seventh VideoPlayInfo argument.
         */
        @JvmStatic
        fun resolvePosition(
            controller: MixedLandingVideoDetailController,
            item: Item?,
            index: Int
        ): Int {
            val redirector = PatchRedirectCenter.getRedirector(10983, 21.toShort())
            if (redirector != null) {
                return redirector.redirect(
                    21.toShort(), controller, item, index
                ) as Int
            }
            return controller.getVideoType(item, index)
        }

        /**
         * Writes currentIndex, which getNextItem later uses as the start of its forward search.
         */
        @JvmStatic
        fun setCurrentIndex(controller: MixedLandingVideoDetailController, index: Int) {
            val redirector = PatchRedirectCenter.getRedirector(10983, 22.toShort())
            if (redirector != null) {
                redirector.redirect(
                    22.toShort(), controller, index
                )
            } else {
                controller.currentIndex = index
            }
        }
    }

    // 从页面参数中读取 pluginextrainfo, 写给所有的 item
    lateinit var pluginExtraInfoLazy: Lazy<String?>

    /**
     * pluginExtraInfoLazy is assigned only in the local branch, so if a redirector handles
     * construction it stays unset here and reading it throws UninitializedPropertyAccessException.
     * The lambda runs on first access only, so the pluginextrainfo entry, possibly null, is cached
     * and later changes to the extra params are not seen.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(10983, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, fragment, bundle)
        } else {
            pluginExtraInfoLazy = lazy {
                val params = getExtraParams()
                params?.get("pluginextrainfo")
            }
        }
    }

    /**
     * Builds a MixedLandingAdapter from the detail views' pull refresh view, the data manager and
     * the dark mode parent view; the declared return type requires it to be a
     * DarkModeDetailAdapter2.
     */
    override fun createListAdapter(): DarkModeDetailAdapter2 {
        val redirector = PatchRedirectCenter.getRedirector(10983, 10.toShort())
        return if (redirector != null) {
            redirector.redirect(
                10.toShort(), this
            ) as DarkModeDetailAdapter2
        } else MixedLandingAdapter(
            this,
            getHostActivity(),
            detailViews.pullRefreshView,
            dataManager,
            getDarkModeParentView()
        )
    }

    /**
     * The fixed page id returned here is also placed into every VideoPlayInfo built in
     * onWannaPlayVideo.
     */
    override fun getPageId2(): String {
        val redirector = PatchRedirectCenter.getRedirector(10983, 4.toShort())
        return if (redirector != null) {
            redirector.redirect(
                4.toShort(), this
            ) as String
        } else "121"
    }

    // 获取缓存的 pluginextrainfo
    fun getPluginExtraInfo(): String? {
        val redirector = PatchRedirectCenter.getRedirector(10983, 3.toShort())
        return if (redirector != null) {
            redirector.redirect(
                3.toShort(), this
            ) as String?
        } else pluginExtraInfoLazy.value
    }

    override fun loadRelatedItem() {
        val redirector = PatchRedirectCenter.getRedirector(10983, 6.toShort())
        if (redirector != null) {
            redirector.redirect(
                6.toShort(), this
            )
            return
        }
        // The current item is stamped before super.loadRelatedItem runs, so the base logic sees
        // picShowType 4 and the plugin extra info; a null current item skips the stamping but
        // super still runs.
        val currentItem = dataManager.getCurrentItem()
        currentItem?.apply {
            picShowType = 4
            putExtraData("plugin_extra_info", getPluginExtraInfo())
        }
        super.loadRelatedItem()
        // The current item is read again after super, so the report receives whatever item is
        // current once the base load returns.
        reportToService(dataManager.getCurrentItem())
    }

    /**
     * Always false on the local path, so this page does not ask the base class to save its last
     * item.
     */
    override fun shouldSaveLastItem(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(10983, 7.toShort())
        return if (redirector != null) {
            redirector.redirect(
                7.toShort(), this
            ) as Boolean
        } else false
    }

    /**
     * Auto-play follows a client experiment flag rather than the base class's rule.
     */
    override fun canAutoPlay(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(10983, 19.toShort())
        return if (redirector != null) {
            redirector.redirect(
                19.toShort(), this
            ) as Boolean
        } else ClientExpHelper.isWxPluginImmersiveOrderPlayOn()
    }

    override fun initView2() {
        val redirector = PatchRedirectCenter.getRedirector(10983, 2.toShort())
        if (redirector != null) {
            redirector.redirect(
                2.toShort(), this
            )
            return
        }
        super.initView2()
        // The refresh layout is pushed down by the mixed-landing top offset. It runs after
        // super.initView2() so that the refresh frame has been set up first.
        ViewUtils.setTopMargin(
            detailViews.pullRefreshFrame,
            MixedLandingTopOffset.getTopOffset(getContext())
        )
    }

    override fun updateItem(item: Item) {
        val redirector = PatchRedirectCenter.getRedirector(10983, 9.toShort())
        if (redirector != null) {
            redirector.redirect(
                9.toShort(), this, item
            )
            return
        }
        // Same stamping as loadRelatedItem, done before super.updateItem so the base update works
        // on the tagged item.
        item.apply {
            picShowType = 4
            putExtraData("plugin_extra_info", getPluginExtraInfo())
        }
        super.updateItem(item)
    }

    override fun bindPageView(pageView: DetailFooterCell?) {
        val redirector = PatchRedirectCenter.getRedirector(10983, 11.toShort())
        if (redirector != null) {
            redirector.redirect(
                11.toShort(), this, pageView
            )
            return
        }
        // With a null pageView, super is still called but auto-play and the filter are not set.
        super.bindPageView(pageView)
        pageView?.apply {
            autoPlayEnabled = true
        }
        pageView?.itemFilter =
            object : VideoPlayCallback {
                // This init has no local body; it only forwards to a redirector when one exists.
                init {
                    val redirector = PatchRedirectCenter.getRedirector(10981, 1.toShort())
                    redirector?.redirect(1.toShort(), this, this@MixedLandingVideoDetailController)
                }

                override fun onWannaPlayVideo(
                    tab: VideoTabPlayer?,
                    item: Item?,
                    pos: Int,
                    isListInit: Boolean,
                    isClick: Boolean
                ) {
                    val redirector = PatchRedirectCenter.getRedirector(10981, 2.toShort())
                    if (redirector != null) {
                        redirector.redirect(
                            2.toShort(),
                            this, tab, item, pos,
                            isListInit, isClick
                        )
                        return
                    }
                    // The steps run in a fixed order: enable the play button, stop any video
                    // already playing, bind the new play info, reset the player, record pos as
                    // currentIndex, then call onPlayComplete.
                    tab?.setEnablePlayBtn(true)
                    val controller = getPlayer(this@MixedLandingVideoDetailController) ?: return
                    val isPlaying = controller.isPlaying
                    if (isPlaying) {
                        controller.hideControlLayer()
                        controller.stopPlayVideo()
                    }
                    controller.bindPlayer(
                        VideoPlayInfo(
                        tab,
                        item,
                        pos,
                        this@MixedLandingVideoDetailController.getPageId2(),
                        false,
                        isClick,
                        resolvePosition(this@MixedLandingVideoDetailController, item, pos),
                            null
                    )
                    )
                    controller.reset()
                    setCurrentIndex(this@MixedLandingVideoDetailController, pos)
                    controller.onPlayComplete()
                }

                // Each call builds a new FilterCondition, and its isAvailable reads
                // KkVideoUtil.isAutoPlayEnabled at every check rather than once.
                override fun playConfig(): FilterCondition {
                    val redirector = PatchRedirectCenter.getRedirector(10981, 3.toShort())
                    if (redirector != null) {
                        return redirector.redirect(
                            3.toShort(), this
                        ) as FilterCondition
                    }
                    return object : FilterCondition {
                        init {
                            val redirector = PatchRedirectCenter.getRedirector(10980, 1.toShort())
                            redirector?.redirect(1.toShort(), this)
                        }

                        override fun isAvailable(): Boolean {
                            val redirector = PatchRedirectCenter.getRedirector(10980, 2.toShort())
                            return if (redirector != null) {
                                redirector.redirect(
                                    2.toShort(), this
                                ) as Boolean
                            } else KkVideoUtil.isAutoPlayEnabled()
                        }
                    }
                }
            }
    }


    /**
     * Returns true for null and for any item that is neither an advert nor picShowType 48. For
     * example, an advert gives false, a type-48 non-advert gives false, and any other non-advert
     * gives true.
     */
    fun isNonPlayable(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(10983, 18.toShort())
        return if (redirector != null) {
            redirector.redirect(
                18.toShort(), this, item
            ) as Boolean
        } else (item == null || !item.isAdvert() && item.picShowType != 48)
    }

    override fun getNextItem(): Item? {
        val redirector = PatchRedirectCenter.getRedirector(10983, 17.toShort())
        if (redirector != null) {
            return redirector.redirect(
                17.toShort(), this
            ) as Item?
        }
        // Example with currentIndex 2 and six items: index 3 is examined first; if it is a
        // video-stream item, indexes 4 and 5 are scanned for the first non-stream item.
        val dataCount = adapter.getDataCount()
        // Also covers an empty adapter, since dataCount - 1 is then -1.
        if (currentIndex >= dataCount - 1) return null
        var next = adapter.getItemFromAdapter(currentIndex + 1)
        if (isNonPlayable(next)) return null
        if (isVideoStreamItem(next)) {
            // NOTE: 如果下一个 Item 是视频流, 则向后检索第一个非视频流的 Item, 遇到不可播放的 Item 则置空.
            for (i in currentIndex + 2 until adapter.getDataCount()) {
                next = adapter.getItemFromAdapter(i)
                // The scan stops at the first non-playable item and gives null instead of skipping
                // past it.
                if (isNonPlayable(next)) return null
                if (!isVideoStreamItem(next)) return next
                // Cleared so that, if every remaining item is a video stream, the method returns
                // null instead of the last stream item.
                next = null
            }
        }
        return next
    }

    override fun playNextVideoAd(playCurrentVideo: Boolean, item: Item?, i: Int): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(10983, 16.toShort())
        if (redirector != null) {
            return redirector.redirect(
                16.toShort(),
                this, playCurrentVideo, item, i
            ) as Boolean
        }
        // A non-playable item sets player setting 3001 and returns false without reaching the base
        // ad logic.
        if (isNonPlayable(item)) {
            videoPlayer?.setPlayerSetting(3001)
            return false
        }
        return super.playNextVideoAd(playCurrentVideo, item, i)
    }

    override fun scrollToCurrentItem() {
        val redirector = PatchRedirectCenter.getRedirector(10983, 15.toShort())
        if (redirector != null) {
            redirector.redirect(
                15.toShort(), this
            )
            return
        }
        // Scrolling to the current item happens only in play mode 1 (the list play logic's play
        // state). In any other mode the list keeps its position.
        if (videoPlayer?.playController?.playState == 1) super.scrollToCurrentItem()
    }

    override fun checkPlayAllowed(dragCount: Long, adapterCount: Long, pos: Int): Boolean {
        // With no redirector this returns false.
        val redirector = PatchRedirectCenter.getRedirector(10983, 14.toShort()) ?: return false
        return redirector.redirect(
            14.toShort(),
            this, dragCount, adapterCount, pos
        ) as Boolean
    }

    fun notifyItemChanged(at: Int, item: Item?) {
        val redirector = PatchRedirectCenter.getRedirector(10983, 12.toShort())
        if (redirector != null) {
            redirector.redirect(
                12.toShort(), this, at, item
            )
            return
        }
        // Forwards to onItemRemoved only when the player's logic is a MixedLandingVideoLogic;
        // otherwise, or with no player, nothing happens.
        val logic = videoPlayer?.getPlayLogic()
        val landing = logic as? MixedLandingVideoLogic
        landing?.onItemRemoved(item, at)
    }

    override fun playMatchingItemView(z: Boolean, extra: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(10983, 13.toShort())
        // Always false on the local path.
        return if (redirector != null) {
            redirector.redirect(
                13.toShort(), this, z, extra
            ) as Boolean
        } else false
    }

    fun reportToService(item: Item?) {
        val redirector = PatchRedirectCenter.getRedirector(10983, 8.toShort())
        if (redirector != null) {
            redirector.redirect(
                8.toShort(), this, item
            )
            return
        }
        // Services.get is keyed by interface, so a non-interface LocalHistoryApi is rejected with
        // IllegalArgumentException before the lookup.
        if (!LocalHistoryApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // The default implementation is looked up by name; a null service means
        // containsHistoryItem is not called.
        val history =
            Services.get(LocalHistoryApi::class.java, "_default_impl_", null)
        history?.containsHistoryItem(item)
    }

}
