/*
 * Decides how a list video starts. startPlay reads the cell's item and the bundle options, then
 * either opens the video detail page through openVideoDetail or, unless the same video is already
 * active in the shared player, hands off to dispatchVideoPlay. dispatchVideoPlay sends the request
 * to playHandler if it is set, otherwise to listItemCallback, and can then ask the scroller to
 * move the row into place. The collaborators come from the setters, so they have to be set before
 * startPlay; if both handlers are null nothing is dispatched, and if the scroller is null nothing
 * scrolls. Every method first asks PatchRedirectCenter for a redirector under class id 10742 and a
 * per-method index, and when one exists the call goes to it instead of the local body.
 */
package com.tencent.news.kkvideo.behavior

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.basebiz.DataStore
import com.tencent.news.kkvideo.VideoPlayUtils
import com.tencent.news.kkvideo.detail.VideoDetailLauncher
import com.tencent.news.kkvideo.player.DetailLayout
import com.tencent.news.kkvideo.player.VideoDetailNavigator
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.adapter.CountableAdapter
import com.tencent.news.ui.listitem.VideoPlayCallback
import com.tencent.news.video.api.PlaybackController
import com.tencent.news.video.api.PlayerProgress
import com.tencent.news.video.api.VideoItemActionListener
import com.tencent.news.video.list.cell.VideoPlayCell

open class VideoListPlayBehavior(
    context: Context,
    sourceTag: String?
) : PlaybackController {

    /**
     * When set, this handler takes precedence over listItemCallback in dispatchVideoPlay.
     */
    private var playHandler: VideoItemActionListener? = null
    /**
     * dispatchVideoPlay uses this only when playHandler is null.
     */
    private var listItemCallback: VideoPlayCallback? = null
    /**
     * Only stored and returned here; no play logic in this class reads it.
     */
    private var adapter: CountableAdapter? = null
    /**
     * Handed unchanged to VideoDetailLauncher each time a detail page is opened.
     */
    private var playerParams: VideoDetailNavigator? = null
    /**
     * dispatchVideoPlay uses this only when a play request asks for needScrollToTop.
     */
    private var scroller: PlayerProgress? = null
    private lateinit var context: Context
    private var sourceTag: String? = null

    /**
     * The redirector receives the raw constructor arguments, and in that case this class does not
     * assign the fields itself.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(10742, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, sourceTag)
        } else {
            this.context = context
            this.sourceTag = sourceTag
        }
    }

    /**
     * Resolves to null unless the context is a DataStore and VideoPlayUtils returns a
     * DetailLayout, so callers must treat "no player" as a normal case.
     */
    private val videoPlayer: DetailLayout?
        get() {
            val redirector = PatchRedirectCenter.getRedirector(10742, 17.toShort())
            if (redirector != null) {
                return redirector.redirect(17.toShort(), this) as DetailLayout?
            }
            // Copying the lateinit property into a local val is what allows the is DataStore check
            // to smart-cast it for getVideoPlayer.
            val context = context
            return if (context is DataStore) {
                VideoPlayUtils.getVideoPlayer(context) as? DetailLayout
            } else null
        }

    /**
     * Returns true only if the player is playing or paused on an item whose video vid matches this
     * item's vid. A null item, a missing player or a player with no current item all give false.
     */
    private fun isCurrentVideoPlaying(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(10742, 16.toShort())
        if (redirector != null) return redirector.redirect(16.toShort(), this, item) as Boolean
        val player = videoPlayer ?: return false
        return item != null && (player.isPlaying || player.isPaused) && player.currentItem != null && TextUtils.equals(
            player.currentItem?.getVideoVid(),
            item.getVideoVid()
        )
    }

    override fun startPlay(
        videoItemView: VideoPlayCell,
        isAutoPlay: Boolean,
        isMute: Boolean,
        bundle: Bundle?,
        isToDetail: Boolean,
        needScrollToTop: Boolean
    ) {
        val redirector = PatchRedirectCenter.getRedirector(10742, 19.toShort())
        if (redirector != null) {
            redirector.redirect(
                19.toShort(),
                this, videoItemView, isAutoPlay, isMute, bundle, isToDetail, needScrollToTop
            )
        } else {
            // A cell without a data item ends the call, so no detail page opens and nothing plays.
            val item = videoItemView.getDataItem() ?: return
            val position = videoItemView.getDataPosition()
            // Without a bundle, or when keys are missing, style falls back to 0 and title and from
            // fall back to empty strings.
            val style = bundle?.getInt("style") ?: 0
            val title = bundle?.getString("title") ?: ""
            val from = bundle?.getString("from") ?: ""
            // The action is passed to openVideoDetail, which decides whether to run it. Through
            // playVideoNow it ends in the same dispatchVideoPlay call as the non-detail path.
            val action: () -> Unit =
                { VideoListPlayBehavior.Companion.playVideoNow(this, videoItemView, item, position, isMute, isAutoPlay, isToDetail, needScrollToTop) }
            // The detail path is taken even if the item is already playing; openVideoDetail
            // decides what happens to the current playback.
            if (isToDetail) {
                openVideoDetail(item, position, title, style, from, action)
            } else {
                // This avoids restarting a video that is already active. For example, if the
                // player is paused on vid X, tapping X again in the list neither re-dispatches it
                // nor resumes it.
                if (isCurrentVideoPlaying(item)) {
                    return
                }
                Companion.dispatchVideoPlay(
                    this,
                    videoItemView,
                    item,
                    position,
                    isMute,
                    isAutoPlay,
                    isToDetail,
                    needScrollToTop
                )
            }
        }
    }

    override fun setProgressListener(scroller: PlayerProgress?) {
        val redirector = PatchRedirectCenter.getRedirector(10742, 15.toShort())
        if (redirector != null) {
            redirector.redirect(15.toShort(), this, scroller)
        } else {
            this.scroller = scroller
        }
    }

    fun getAdapter(): CountableAdapter? {
        val redirector = PatchRedirectCenter.getRedirector(10742, 9.toShort())
        if (redirector != null) {
            return redirector.redirect(9.toShort(), this) as CountableAdapter?
        }
        return adapter
    }

    fun getSourceTag(): String? {
        val redirector = PatchRedirectCenter.getRedirector(10742, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as String?
        }
        return sourceTag
    }

    fun getContext(): Context {
        val redirector = PatchRedirectCenter.getRedirector(10742, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Context
        }
        return context
    }

    fun getScroller(): PlayerProgress? {
        val redirector = PatchRedirectCenter.getRedirector(10742, 13.toShort())
        if (redirector != null) {
            return redirector.redirect(13.toShort(), this) as PlayerProgress?
        }
        return scroller
    }

    /**
     * Settles the shared player first, then always launches the detail page with the stored
     * sourceTag and playerParams. If no player is found, action is never run, but the page still
     * opens.
     */
    fun openVideoDetail(
        item: Item,
        position: Int,
        title: String,
        style: Int,
        from: String,
        action: () -> Unit
    ) {
        val redirector = PatchRedirectCenter.getRedirector(10742, 18.toShort())
        if (redirector != null) {
            redirector.redirect(
                18.toShort(),
                this,
                item,
                position,
                title,
                style,
                from,
                action
            )
        } else {
            val player = videoPlayer
            if (player != null) {
                // Cases: the same vid playing is left alone; the same vid paused is set to
                // auto-play; a paused different vid, a different vid playing, or an idle player
                // all run action.
                if (player.isPlaying && player.currentItem != null
                    && TextUtils.equals(player.currentItem?.getVideoVid(), item.getVideoVid())
                ) {
                    // 如果是同一个视频，不需要停止
                } else if (player.isPaused) {
                    if (player.currentItem != null && TextUtils.equals(
                            player.currentItem?.getVideoVid(),
                            item.getVideoVid()
                        )
                    ) {
                        // The paused video is not restarted through action; it is flagged to
                        // resume automatically.
                        player.setAutoPlay(true)
                    } else {
                        action.invoke()
                    }
                } else {
                    action.invoke()
                }
            }
            // The fixed empty string and the true and false arguments are identical for every list
            // entry into the detail page.
            VideoDetailLauncher.openVideoDetail(
                context,
                item,
                "",
                position,
                title,
                sourceTag,
                playerParams,
                style,
                true,
                false,
                from
            )
        }
    }

    fun setAdapter(adapter: CountableAdapter?) {
        val redirector = PatchRedirectCenter.getRedirector(10742, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this, adapter)
        } else {
            this.adapter = adapter
        }
    }

    fun setSourceTag(sourceTag: String?) {
        val redirector = PatchRedirectCenter.getRedirector(10742, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, sourceTag)
        } else {
            this.sourceTag = sourceTag
        }
    }

    fun setPlayerParams(playerParams: VideoDetailNavigator?) {
        val redirector = PatchRedirectCenter.getRedirector(10742, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), this, playerParams)
        } else {
            this.playerParams = playerParams
        }
    }

    fun setPlayHandler(playHandler: VideoItemActionListener?) {
        val redirector = PatchRedirectCenter.getRedirector(10742, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, playHandler)
        } else {
            this.playHandler = playHandler
        }
    }

    fun setListItemCallback(listItemCallback: VideoPlayCallback?) {
        val redirector = PatchRedirectCenter.getRedirector(10742, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, listItemCallback)
        } else {
            this.listItemCallback = listItemCallback
        }
    }

    companion object {
        /**
         * Sends the play request to one of the two handlers and then optionally scrolls the list.
         * It is static and takes the behavior as a parameter so that playVideoNow and startPlay
         * can share it.
         */
        @JvmStatic
        fun dispatchVideoPlay(
            behavior: VideoListPlayBehavior,
            videoItemView: VideoPlayCell,
            item: Item,
            position: Int,
            isMute: Boolean,
            isAutoPlay: Boolean,
            isToDetail: Boolean,
            needScrollToTop: Boolean
        ) {
            val redirector = PatchRedirectCenter.getRedirector(10742, 20.toShort())
            if (redirector != null) {
                redirector.redirect(
                    20.toShort(),
                    behavior, videoItemView, item, position, isMute, isAutoPlay, isToDetail, needScrollToTop
                )
                return
            }

            // The two handlers exclude each other: when playHandler is set, listItemCallback is
            // never called, even if it is also set.
            if (behavior.playHandler != null) {
                behavior.playHandler?.onItemAction(
                    videoItemView, item, position,
                    isMute, isAutoPlay, isToDetail
                )
            } else {
                val playCallback = behavior.listItemCallback
                // Unlike playHandler, this callback does not receive isToDetail.
                playCallback?.onWannaPlayVideo(videoItemView, item, position, isMute, isAutoPlay)
            }

            if (needScrollToTop) {
                val scroller = behavior.scroller
                if (scroller != null) {
                    // In VideoListScroller, these arguments map to (position, duration,
                    // adjustForVideoView, extraOffset): 300 becomes the smooth-scroll duration,
                    // isAutoPlay decides whether the target offset is adjusted for the
                    // neighbouring video view, and the extra offset is 0.
                    scroller.updateProgress(position, 300, isAutoPlay, 0)
                }
            }
        }

        /**
         * Entry point used by the startPlay closure; with no redirector it only forwards to
         * dispatchVideoPlay with the same arguments.
         */
        @JvmStatic
        fun playVideoNow(
            behavior: VideoListPlayBehavior,
            videoItemView: VideoPlayCell,
            item: Item,
            position: Int,
            isMute: Boolean,
            isAutoPlay: Boolean,
            isToDetail: Boolean,
            needScrollToTop: Boolean
        ) {
            val redirector = PatchRedirectCenter.getRedirector(10742, 21.toShort())
            if (redirector != null) {
                redirector.redirect(
                    21.toShort(),
                    behavior,
                    videoItemView,
                    item,
                    position,
                    isMute,
                    isAutoPlay,
                    isToDetail,
                    needScrollToTop
                )
            } else {
                Companion.dispatchVideoPlay(
                    behavior,
                    videoItemView,
                    item,
                    position,
                    isMute,
                    isAutoPlay,
                    isToDetail,
                    needScrollToTop
                )
            }
        }
    }
}
