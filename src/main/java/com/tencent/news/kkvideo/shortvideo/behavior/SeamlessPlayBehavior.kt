/*
 * Passes a video player between a shared recycler and this item view so that playback carries over
 * between screens. setData and updateItem record the current item. onEvent uses that item to
 * register an item-bound player under the live provider key. seamlessPrepare pulls a player from
 * the "tab2" provider and moves its holder into this view through attachBehavior. seamlessQuit
 * moves a player back on leaving, and a successful quit raises a flag that the next
 * consumeSkipFlag call clears.
 */
package com.tencent.news.kkvideo.shortvideo.behavior

import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.player.ItemBoundPlayer
import com.tencent.news.kkvideo.shortvideo.config.Tab2OptimizeOptions
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.eventdispatcher.CareVideoDispatcher
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.model.pojo.VideoReportInfo
import com.tencent.news.shortvideo.behavior.BehaviorHandler
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.api.VideoPlayer
import com.tencent.news.video.behavior.PlayerAttachBehavior
import com.tencent.news.video.PlayerRecycler
import com.tencent.news.video.pip.VideoPipManager
import com.tencent.news.video.PlayController
import rx.functions.Action0

class SeamlessPlayBehavior constructor(playerContext: PlayController, videoView: TNVideoView) : ShortVideoItemView {

    private var currentItem: Item? = null
    val playerContext: PlayController
    private var videoView: TNVideoView
    private var attachBehavior: PlayerAttachBehavior
    /**
     * Set to the result of seamlessQuit; consumeSkipFlag reads it and resets it.
     */
    private var skipNextCheck = false
    init {
        this.playerContext = playerContext
        this.videoView = videoView
        attachBehavior = PlayerAttachBehavior(playerContext, "tab2")
    }

    override fun onEvent(event: HandyEvent<*>) {
        // All four conditions must hold, and the event data is matched against the stored item by
        // equality.
        if ("seamless_quit_to_tab" == event.identifier && currentItem == event.data &&
                Tab2OptimizeOptions.isSeamlessPlayBackChannel && playerContext.isWaitingState()) {
            PlayerRecycler.addProvider("provider_key_live", PlayerDelegate(ItemBoundPlayer(playerContext, currentItem)))
        }
    }

    override fun setData(data: Item, position: Int, channel: String) {
        currentItem = data
    }

    override fun updateItem(item: Item) {
        currentItem = item
    }

    fun bindCareDispatcher(itemCard: EventDispatcher2<*>) {
        (itemCard as? CareVideoDispatcher)?.addComponent(this as ShortVideoItemView)
    }

    /**
     * Returns whether attachBehavior could detach the bound holder; a null player still goes
     * through the same steps with a null holder.
     */
    fun seamlessPrepare(videoParams: VideoParams, item: Item?, reportInfo: () -> VideoReportInfo, behaviorHandler: BehaviorHandler?): Boolean {
        val videoPlayer = PlayerRecycler.getProviderAccepting("tab2", item?.id) {
            it.freePlayer()
        }
        val videoHolder = videoPlayer?.detachPlayer(17)
        attachBehavior.bindVideoHolder(videoHolder)
        val attachSuccess = attachBehavior.detachPlayer()
        if (attachSuccess && videoPlayer is ShortVideoBehavior) {
            val videoReportInfo = reportInfo()
            // A null handler counts as active, so the report info is applied at once.
            if (behaviorHandler == null || behaviorHandler.isActive()) {
                playerContext.setVideoReportInfo(videoReportInfo)
            } else {
                // report is deferred until the behavior handler runs the action
                videoReportInfo.interceptDt = true
                playerContext.setVideoReportInfo(videoReportInfo)
                behaviorHandler.runAction() {
                    playerContext.updateReportInfo(item, true, false)
                }
            }
        } else if (attachSuccess) {
            // A successful attach from a player that is not a ShortVideoBehavior skips the
            // deferred path.
            playerContext.updateReportInfo(item, false, true)
        }
        // The same-vid check is ignored only when the attach failed.
        videoParams.setIgnoreSameVid(!attachSuccess)
        // Attaching and starting the view run whether or not the detach succeeded.
        attachBehavior.attachVideo()
        videoView.onStart()
        return attachSuccess
    }

    fun seamlessQuit(nextItem: Item?, releaseWhenQuitError: Action0): Boolean {
        val pair: Pair<VideoPlayer?, Boolean>
        // The PiP path is always treated as seamless; otherwise the option decides, for example
        // false means the player is only freed.
        if (VideoPipManager.canEnterPip(nextItem)) {
            VideoPipManager.setLiveProviderKey()
            pair = PlayerRecycler.getProvider("provider_key_live") to true
        } else {
            pair = PlayerRecycler.getProviderAccepting("tab2", nextItem?.id) {
                it.freePlayer()
            } to Tab2OptimizeOptions.isSeamlessReplayFromChannel
        }
        val videoPlayer = pair.first
        val seamless = pair.second
        var quitOk = false
        if (seamless) {
            val videoHolder = videoPlayer?.detachPlayer(17)
            attachBehavior.bindVideoHolder(videoHolder)
            quitOk = attachBehavior.detachPlayer()
            if (quitOk) {
                attachBehavior.attachVideo()
                attachBehavior.resumeSeamless()
            }
        } else videoPlayer?.freePlayer()
        if (!quitOk) {
            releaseWhenQuitError.call()
        }
        // Only a successful quit makes the next consumeSkipFlag call return false.
        skipNextCheck = quitOk
        return quitOk
    }

    /**
     * Runs the callback only when resumeSeamless reports false.
     */
    fun runIfDetached(callback: Action0) {
        if (!attachBehavior.resumeSeamless()) {
            callback.call()
        }
    }

    // returns false once right after a successful seamless quit, true otherwise
    fun consumeSkipFlag(): Boolean {
        if (skipNextCheck) {
            skipNextCheck = false
            return false
        }
        return true
    }
}
