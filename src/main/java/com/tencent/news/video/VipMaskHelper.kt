/*
 * Watches playback progress and shows a VIP mask over the video once checks on the current item
 * pass, then mutes the player. onNetVideoInfo() caches the latest TVKNetVideoInfo, and setPlayer()
 * supplies the PlayController. onProgress() passes valid positions to checkVipMask() while
 * shouldShowCpErrorMask() holds. checkVipMask() then runs isItemMyself(), isVipFreeVideo() and
 * isPartialPreview() before calling showVipMask(). showVipMask() flags the cover view, shows the
 * error mask, mutes output and sets the player's mVipMaskForbidden. isForceMute combines the
 * stored flag with shouldForceMuteVipMask(). Each method and accessor first defers to a
 * PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.video

import androidx.annotation.UiThread
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.isTrue
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnplayer.tvk.TvkPlayerListener
import com.tencent.news.video.videoprogress.PlayProgressListener
import com.tencent.news.video.view.coverview.CoverView
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

public class VipMaskHelper : PlayProgressListener, TvkPlayerListener {

    private var netVideoInfo: TVKNetVideoInfo? = null

    /**
     * Set by showVipMask() or setForceMute(), and read only through isForceMute, which also
     * requires shouldForceMuteVipMask().
     */
    private var forceVipMaskMute: Boolean = false
    /**
     * showVipMask() sets this to whether the player's output was already muted when the mask
     * appeared; setMaskActive() can also set it.
     */
    private var maskActive: Boolean = false

    private var player: PlayController? = null

    val isForceMute: Boolean
        get() {
            val redirector = PatchRedirectCenter.getRedirector(17441, 10.toShort())
            if (redirector != null) {
                return redirector.redirect(10.toShort(), this) as Boolean
            }
            LogFacade.warnMessage(
                "VideoCpVipMaskHelper-",
                "onKeyDown forceVipMaskMute: $forceVipMaskMute"
            )
            return forceVipMaskMute && shouldForceMuteVipMask()
        }

    init {
        val redirector = PatchRedirectCenter.getRedirector(17441, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    @UiThread
    override fun onInfo(what: Int, extra: Any?) {
        val redirector = PatchRedirectCenter.getRedirector(17441, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), this, what, extra)
            return
        }
        super.onInfo(what, extra)
    }

    override fun onNetVideoInfo(videoInfo: TVKNetVideoInfo) {
        val redirector = PatchRedirectCenter.getRedirector(17441, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, videoInfo)
            return
        }
        super.onNetVideoInfo(videoInfo)
        netVideoInfo = videoInfo
    }

    override fun onProgress(currentPositionMs: Long, durationMs: Long, playTitle: Int) {
        val redirector = PatchRedirectCenter.getRedirector(17441, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this, currentPositionMs, durationMs, playTitle)
            return
        }
        // Positions of zero or less, or past durationMs, are ignored: 0 at start and 5000 with a
        // duration of 4000 are skipped, while 4000 of 4000 passes.
        if (currentPositionMs <= 0 || currentPositionMs > durationMs) {
            return
        }
        if (shouldShowCpErrorMask()) {
            checkVipMask(currentPositionMs)
        }
    }

    @UiThread
    override fun onPermissionTimeout() {
        val redirector = PatchRedirectCenter.getRedirector(17441, 13.toShort())
        if (redirector != null) {
            redirector.redirect(13.toShort(), this)
            return
        }
        super.onPermissionTimeout()
    }

    fun checkVipMask(currentPositionMs: Long) {
        val redirector = PatchRedirectCenter.getRedirector(17441, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, currentPositionMs)
            return
        }
        // Once showVipMask() has set mVipMaskForbidden on the player, later progress calls stop
        // here.
        if (!isTrue(player?.mVipMaskForbidden)) {
            val item: Item? = player?.videoParams?.item
            if (item != null) {
                // Items matched by GuestInfoUtils.isItemMyself() are skipped here.
                if (GuestInfoUtils.isItemMyself(item)) {
                    return
                }
                if (!isVipFreeVideo(
                        item
                    )
                ) {
                    return
                }
                // The position is passed in whole seconds by integer division; for example, 65500
                // ms becomes 65.
                if (!isPartialPreview(
                        item, netVideoInfo,
                        currentPositionMs / 1000
                    )
                ) {
                    return
                }
                showVipMask()
            }
        }
    }

    fun setForceMute(forceMute: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(17441, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, forceMute)
            return
        }
        forceVipMaskMute = forceMute
    }

    fun setMaskActive(maskActive: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(17441, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, maskActive)
            return
        }
        this.maskActive = maskActive
    }

    val isMaskActive: Boolean
        get() {
            val redirector = PatchRedirectCenter.getRedirector(17441, 4.toShort())
            if (redirector != null) {
                return redirector.redirect(4.toShort(), this) as Boolean
            }
            return maskActive
        }

    fun setPlayer(player: PlayController) {
        val redirector = PatchRedirectCenter.getRedirector(17441, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, player)
            return
        }
        this.player = player
    }

    fun showVipMask() {
        val redirector = PatchRedirectCenter.getRedirector(17441, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this)
            return
        }
        // Set even when no player is attached, so isForceMute can report true once
        // shouldForceMuteVipMask() agrees.
        forceVipMaskMute = true
        // Read before setOutputMuteDelayed below, so it records the mute state from before the
        // mask; it is false when no player is set.
        maskActive = null !== player && player!!.isOutputMute
        if (null !== player) {
            val coverView: CoverView? = player!!.coverView
            if (coverView != null) {
                coverView.setCpErrorShowOp(true)
            }
        }
        if (null !== player) {
            player!!.showCpErrorMask()
        }
        if (null !== player) {
            player!!.setOutputMuteDelayed(true, false)
        }
        if (null !== player) {
            // Marking the player stops checkVipMask() at its first test, so repeated progress
            // updates do not show the mask again while the flag stays set.
            player!!.mVipMaskForbidden = true
        }
    }

    companion object
}
