/*
 * Drives auto-play of a live video in a header pager. checkPlayVideo resolves an Item from the
 * list model's moduleItemList at a pager position and runs it through several gates: the list is
 * showing, no picture-in-picture session exists, the item type is allowed, the switches are on,
 * the container agrees to play, and it is not already playing. It then resets one lazily built
 * Channel724HeaderLiveContainer, hides it and posts PlayTask. PlayTask scans the pager's attached
 * children for a VideoHost that accepts the item, shows the container, attaches it and starts
 * playback. Key, scroll, release and state events are forwarded to that same container. Each
 * member first consults PatchRedirectCenter (group 1062, and 1059 for PlayTask) and, when a
 * redirector exists, uses its result instead of the body.
 */
package com.tencent.news.biz.tag724.controller

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.tag724.view.Channel724HeaderLiveContainer
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.core.extension.getOrNull
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.kkvideo.VideoAutoPlayPolicy
import com.tencent.news.kkvideo.player.exp.ItemVisibility
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.BaseItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.pip.PipManager
import com.tencent.news.qndetail.scroll.impl.ScrollPercentListener
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.view.PageKeyListener
import com.tencent.news.ui.listitem.ListItemLabelBinder
import com.tencent.news.ui.listitem.common.VideoHost
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager

/**
 * 724频道头部直播视频的自动播放控制
 */
class Channel724HeaderLiveLogic(
    pager: RecyclerViewPager,
    channel: String?,
    screenWidth: Int,
    listProvider: kotlin.Function0<Item?>
) : PageKeyListener, ScrollPercentListener {
    /**
     * Its attached children are scanned for a VideoHost, and its current position is the fallback
     * when no position is given.
     */
    private lateinit var pager: RecyclerViewPager
    private var channel: String? = null
    private var screenWidth: Int = 0
    /**
     * Invoked on every lookup, so each item resolution reads whatever list model is current at
     * that moment.
     */
    private lateinit var listProvider: kotlin.Function0<Item?>
    /**
     * Built on first access and then reused, so one container per logic instance is detached,
     * reconfigured and reattached across plays.
     */
    private lateinit var videoContainerLazy: Lazy<Channel724HeaderLiveContainer>
    /**
     * Computed from screenWidth on first read and cached after that.
     */
    private lateinit var videoHeightLazy: Lazy<Int>
    /**
     * A single reusable Runnable: withPosition overwrites its stored position, so a later post
     * changes the position an earlier pending run will read.
     */
    private lateinit var playTask: PlayTask

    private inner class PlayTask constructor() : Runnable {
        private var position: Int? = null
        /**
         * Stores the position and returns the same instance so it can be passed straight to a
         * scheduler. A null position makes itemAt fall back to the pager's current position.
         */
        fun withPosition(position: Int?): Runnable {
            val redirector = PatchRedirectCenter.getRedirector(1059, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this, position) as Runnable
            }
            this.position = position
            return this
        }

        override fun run() {
            val redirector = PatchRedirectCenter.getRedirector(1059, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this)
                return
            }
            // Only currently attached children are considered. With none, nothing plays and the
            // container stays GONE, as checkPlayVideo left it.
            val count = Channel724HeaderLiveLogic.pagerOf(this@Channel724HeaderLiveLogic).getChildCount()
            if (count <= 0) {
                return
            }
            // The item is resolved again at run time, so if the list changed after checkPlayVideo
            // ran, the item played may differ from the one that was checked.
            val item: Item? = Channel724HeaderLiveLogic.itemAt(this@Channel724HeaderLiveLogic, position)
            var i = 0
            // The loop does not stop at a match, so every child whose host accepts the item gets
            // the attach and play calls, in index order.
            while (i < count) {
                val view: View? = Channel724HeaderLiveLogic.pagerOf(this@Channel724HeaderLiveLogic).getChildAt(i)
                if (view != null) {
                    val viewHolder: RecyclerView.ViewHolder? = Channel724HeaderLiveLogic.pagerOf(this@Channel724HeaderLiveLogic).getChildViewHolder(view)
                    val videoHost = viewHolder as? VideoHost
                    // Children whose holder is not a VideoHost, or whose checkVideoData rejects
                    // the item, are skipped.
                    if (videoHost != null && videoHost.checkVideoData(item)) {
                        var it = Channel724HeaderLiveLogic.containerOf(this@Channel724HeaderLiveLogic)
                        // This is the only place the container becomes visible, and only after a
                        // matching host is found.
                        if (it.getVisibility() != View.VISIBLE) {
                            it.setVisibility(View.VISIBLE)
                        }
                        // The host takes the view first; then the container receives the current
                        // list model and the item, and playVideo is called with false.
                        videoHost.attachVideoView(Channel724HeaderLiveLogic.containerOf(this@Channel724HeaderLiveLogic))
                        Channel724HeaderLiveLogic.containerOf(this@Channel724HeaderLiveLogic).attach(Channel724HeaderLiveLogic.providerOf(this@Channel724HeaderLiveLogic).invoke(), item)
                        Channel724HeaderLiveLogic.containerOf(this@Channel724HeaderLiveLogic).playVideo(item, false)
                    }
                }
                i++
            }
        }

        init {
            val redirector = PatchRedirectCenter.getRedirector(1059, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this, this@Channel724HeaderLiveLogic)
            }
        }
    }

    /**
     * The container decides whether the key is consumed. Reading videoContainer creates it if no
     * play has happened yet.
     */
    override fun pageOnKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1062, 13.toShort())
        if (redirector != null) {
            return redirector.redirect(13.toShort(), this, keyCode, event) as Boolean
        }
        return this.videoContainer.pageOnKeyDown(keyCode, event)
    }

    override fun pageOnKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1062, 14.toShort())
        if (redirector != null) {
            return redirector.redirect(14.toShort(), this, keyCode, event) as Boolean
        }
        return this.videoContainer.pageOnKeyUp(keyCode, event)
    }

    /**
     * Reading this forces the lazy creation, so even key handling or release on a header that
     * never played builds a container.
     */
    private val videoContainer: Channel724HeaderLiveContainer
        get() {
            val redirector = PatchRedirectCenter.getRedirector(1062, 2.toShort())
            return if (redirector != null) {
                redirector.redirect(2.toShort(), this) as Channel724HeaderLiveContainer
            } else this.videoContainerLazy.value
        }

    val videoHeight: Int
        get() {
            val redirector = PatchRedirectCenter.getRedirector(1062, 3.toShort())
            return if (redirector != null) {
                redirector.redirect(3.toShort(), this) as Int
            } else this.videoHeightLazy.value
        }

    /**
     * Scroll progress is passed through unchanged for the container to react to.
     */
    override fun onScrollPercentChange(itemPosition: Int, percent: Float) {
        val redirector = PatchRedirectCenter.getRedirector(1062, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), *arrayOf<Any?>(this, itemPosition, percent))
            return
        }
        this.videoContainer.onScrollPercentChange(itemPosition, percent)
    }

    /**
     * Releases through the container; the container object itself stays cached in
     * videoContainerLazy.
     */
    fun releaseVideo() {
        val redirector = PatchRedirectCenter.getRedirector(1062, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this)
            return
        }
        this.videoContainer.release()
    }

    /**
     * Called both as a teardown and before every fresh setup in checkPlayVideo.
     */
    fun removeVideoView() {
        val redirector = PatchRedirectCenter.getRedirector(1062, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this)
            return
        }
        // A pending play task is dropped, so it does not run after this detach.
        SchedulerDispatch.postToEntryQueue(this.playTask)
        // The view is removed from its parent only when detach reports true; otherwise it stays
        // where it is.
        if (this.videoContainer.detach()) {
            val parent: ViewParent? = this.videoContainer.getParent()
            val group = parent as? ViewGroup
            group?.removeView(this.videoContainer)
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, logging the reason: a null item,
     * a type that is neither live video nor article type 575, auto-play switched off, or the
     * container declining via isNeedPlay.
     */
    private fun canPlayVideo(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1062, 18.toShort())
        if (redirector != null) {
            return redirector.redirect(18.toShort(), this, item) as Boolean
        }
        if (item == null) {
            return false
        }
        if (!ItemClassifier.isLiveVideo(item) && !ItemClassifier.isArticleType575(item)) {
            LogFacade.error(this.logTag, "canPlayVideo[" + item + "] return false, 文章类型不符")
            return false
        }
        if (!this.isAutoPlayEnabled()) {
            LogFacade.error(this.logTag, "canPlayVideo[" + item.getTitle() + "] return false, 检查本地和远程开关")
            return false
        }
        if (!this.videoContainer.isNeedPlay(item)) {
            LogFacade.error(this.logTag, "canPlayVideo[" + item.getTitle() + "] return false, 不允许播放")
            return false
        }
        return true
    }

    /**
     * A null position means the pager's current position. If a picture-in-picture session exists
     * or canPlayVideo fails, the current view is also torn down, while a hidden list or an
     * already-playing item returns without touching it.
     */
    fun checkPlayVideo(position: Int?, isListShowing: kotlin.Function0<Boolean>) {
        val redirector = PatchRedirectCenter.getRedirector(1062, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, position, isListShowing)
            return
        }
        val item: Item? = this.getItemAtPosition(position)
        if (!isListShowing.invoke()) {
            LogFacade.error(this.logTag, "checkPlayVideo[" + item?.getTitle() + "], isListShowing=false, return")
            return
        }
        if (PipManager.hasSessions()) {
            LogFacade.error(this.logTag, "checkPlayVideo[" + item?.getTitle() + "], isVideoPipShowing=true, return")
            this.removeVideoView()
            return
        }
        if (!this.canPlayVideo(item)) {
            LogFacade.error(this.logTag, "checkPlayVideo[" + item?.getTitle() + "], canPlayVideo=false, return")
            this.removeVideoView()
            return
        }
        // If the same item is already playing, the call returns, so repeated checks during
        // scrolling do not restart playback.
        if (this.videoContainer.isPlaying(item)) {
            LogFacade.error(this.logTag, "checkPlayVideo[" + item?.getTitle() + "], isPlaying=true, return")
            return
        }
        // The old view is removed before the container is reconfigured for the new item: offset
        // reset to 0, then channel, then cover.
        this.removeVideoView()
        this.videoContainer.setXYaxis(0)
        this.videoContainer.setChannel(this.channel)
        this.videoContainer.setCover(item)
        val container = this.videoContainer
        // Kept hidden until PlayTask finds a host to attach it to.
        if (container.getVisibility() != View.GONE) {
            container.setVisibility(View.GONE)
        }
        // The position is fixed now, at call time; for example a null argument with the pager on
        // page 2 posts 2, even if the pager moves before the task runs.
        SchedulerDispatch.postNow(this.playTask.withPosition(position ?: this.pager.getCurrentPosition()))
    }

    /**
     * Convenience form that passes a null position, so the pager's current page is used.
     */
    fun checkPlayVideoAtCurrent(isListShowing: kotlin.Function0<Boolean>) {
        val redirector = PatchRedirectCenter.getRedirector(1062, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, isListShowing)
            return
        }
        this.checkPlayVideo(null, isListShowing)
    }

    /**
     * Returns false while a video is playing. Otherwise it is true only when itemTop is strictly
     * greater: itemTop 300 against 200 gives true, and 200 against 200 gives false.
     */
    fun isPastVideoPosition(itemTop: Int, videoPlayPosition: Int): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1062, 9.toShort())
        if (redirector != null) {
            return redirector.redirect(9.toShort(), *arrayOf<Any?>(this, itemTop, videoPlayPosition)) as Boolean
        }
        if (this.isVideoPlaying()) {
            return false
        }
        return if (itemTop > videoPlayPosition) true else false
    }

    /**
     * If nothing is playing, the view is removed and false is returned. If the span from itemTop
     * to itemTop plus videoHeight falls outside the viewport bounds for the configured autoplay
     * scope, picture-in-picture is attempted; on failure the view is removed, and either way true
     * is returned. If the span is still inside the bounds, false is returned and playback
     * continues.
     */
    fun tryEnterPip(itemTop: Int, viewportTop: Int, viewportHeight: Int): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1062, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), *arrayOf<Any?>(this, itemTop, viewportTop, viewportHeight)) as Boolean
        }
        if (!this.isVideoPlaying()) {
            this.removeVideoView()
            return false
        }
        if (ItemVisibility.isOutsideRatioBounds(itemTop, this.videoHeight + itemTop, viewportTop, viewportHeight, ClientExpHelper.getVideoAutoplayStartScope())) {
            if (!this.videoContainer.enterPip()) {
                this.removeVideoView()
            }
            return true
        }
        return false
    }

    /**
     * Both the local setting and the channel switch must allow it; when either does not, both
     * values are logged and false is returned.
     */
    private fun isAutoPlayEnabled(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1062, 19.toShort())
        if (redirector != null) {
            return redirector.redirect(19.toShort(), this) as Boolean
        }
        val isLocalAutoPlayEnable = VideoAutoPlayPolicy.isAutoPlayAllowedBySetting()
        // The remote key is a disable flag read with a false default, so channel auto-play stays
        // on unless that flag is set.
        val isChannelAutoPlayEnable = !RDConfig.getLegacySwitch("disable_724_header_live_auto_play", false)
        if (isLocalAutoPlayEnable && isChannelAutoPlayEnable) {
            return true
        }
        ListItemLabelBinder.logVideo("Channel724Header", "724头部直播自动播开关已关闭，本地开关：%b，频道开关：%b", isLocalAutoPlayEnable, isChannelAutoPlayEnable)
        return false
    }

    /**
     * Returns null when there is no list model or its moduleItemList is null. A null position
     * falls back to the pager's current position.
     */
    private fun getItemAtPosition(position: Int?): Item? {
        val redirector = PatchRedirectCenter.getRedirector(1062, 16.toShort())
        if (redirector != null) {
            return redirector.redirect(16.toShort(), this, position) as Item?
        }
        val listModel: BaseItem? = this.listProvider.invoke()
        if (listModel == null) {
            return null
        }
        val newslist = listModel.moduleItemList
        if (newslist == null) {
            return null
        }
        return newslist.getOrNull(position ?: this.pager.getCurrentPosition())
    }

    /**
     * Gives callers the shared container, creating it on first use.
     */
    fun requireVideoContainer(): Channel724HeaderLiveContainer {
        val redirector = PatchRedirectCenter.getRedirector(1062, 22.toShort())
        return if (redirector != null) {
            redirector.redirect(22.toShort(), this) as Channel724HeaderLiveContainer
        } else this.videoContainer
    }

    /**
     * Reflects only the container's own playing state, passed through isTrue.
     */
    fun isVideoPlaying(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1062, 15.toShort())
        return if (redirector != null) {
            redirector.redirect(15.toShort(), this) as Boolean
        } else isTrue(this.videoContainer.isPlaying())
    }

    /**
     * Event name and code are forwarded unchanged to the container.
     */
    fun notifyVideoState(eventName: String, code: Int) {
        val redirector = PatchRedirectCenter.getRedirector(1062, 21.toShort())
        if (redirector != null) {
            redirector.redirect(21.toShort(), this, eventName, code)
            return
        }
        this.videoContainer.notifyStateChange(eventName, code)
    }

    /**
     * The view is detached first, and only then is the container told the page is hidden.
     */
    fun onPageHidden() {
        val redirector = PatchRedirectCenter.getRedirector(1062, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this)
            return
        }
        this.removeVideoView()
        this.videoContainer.onPageHide()
    }

    private val logTag: String
        get() {
            val redirector = PatchRedirectCenter.getRedirector(1062, 20.toShort())
            if (redirector != null) {
                return redirector.redirect(20.toShort(), this) as String
            }
            return "Channel724HeaderLiveLogic"
        }

    /**
     * The lateinit fields are assigned only here, so they must be set before any other member
     * reads them.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(1062, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, pager, channel, screenWidth, listProvider)
        } else {
            this.pager = pager
            this.channel = channel
            this.screenWidth = screenWidth
            this.listProvider = listProvider
            // The lambda reads the pager through pagerOf, so the container uses the pager's
            // context at the moment it is first needed.
            this.videoContainerLazy = lazy {
                val container = Channel724HeaderLiveContainer(Channel724HeaderLiveLogic.pagerOf(this).getContext())
                container.configCornerSize(ResourceIds.headerLiveCornerSize)
                container
            }
            // 按16:9计算视频高度
            this.videoHeightLazy = lazy { (Channel724HeaderLiveLogic.screenWidthOf(this) / 1.7777778f).toIntOrZero() }
            this.playTask = PlayTask()
        }
    }

    /**
     * These accessors let PlayTask reach the outer instance's private state, and each has its own
     * redirect slot.
     */
    companion object {
        private fun pagerOf(logic: Channel724HeaderLiveLogic): RecyclerViewPager {
            val redirector = PatchRedirectCenter.getRedirector(1062, 23.toShort())
            if (redirector != null) {
                return redirector.redirect(23.toShort(), logic) as RecyclerViewPager
            }
            return logic.pager
        }

        private fun screenWidthOf(logic: Channel724HeaderLiveLogic): Int {
            val redirector = PatchRedirectCenter.getRedirector(1062, 24.toShort())
            if (redirector != null) {
                return redirector.redirect(24.toShort(), logic) as Int
            }
            return logic.screenWidth
        }

        private fun containerOf(logic: Channel724HeaderLiveLogic): Channel724HeaderLiveContainer {
            val redirector = PatchRedirectCenter.getRedirector(1062, 26.toShort())
            if (redirector != null) {
                return redirector.redirect(26.toShort(), logic) as Channel724HeaderLiveContainer
            }
            return logic.videoContainer
        }

        private fun providerOf(logic: Channel724HeaderLiveLogic): kotlin.Function0<Item?> {
            val redirector = PatchRedirectCenter.getRedirector(1062, 27.toShort())
            if (redirector != null) {
                @Suppress("UNCHECKED_CAST")
                return redirector.redirect(27.toShort(), logic) as kotlin.Function0<Item?>
            }
            return logic.listProvider
        }

        /**
         * Resolves through the same getItemAtPosition lookup that checkPlayVideo uses.
         */
        private fun itemAt(logic: Channel724HeaderLiveLogic, position: Int?): Item? {
            val redirector = PatchRedirectCenter.getRedirector(1062, 25.toShort())
            if (redirector != null) {
                return redirector.redirect(25.toShort(), logic, position) as Item?
            }
            return logic.getItemAtPosition(position)
        }
    }
}
