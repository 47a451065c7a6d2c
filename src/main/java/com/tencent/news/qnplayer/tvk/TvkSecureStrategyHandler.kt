/*
 * Handles protected videos. When TVK delivers net video info, it works out whether the content is
 * secure and whether capture is restricted. It then applies the policy chosen by secureMode to the
 * presenter and forwards both flags to the optional outer listener. onNetVideoInfo feeds
 * onSecureStateChange, which is both this class's own SecureStateListener implementation and the
 * relay to secureListener. Each method defers to a PatchRedirectCenter redirector under id 30504
 * when one exists.
 */
package com.tencent.news.qnplayer.tvk

import androidx.annotation.UiThread

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnplayer.presenter.QnPlayerPresenter
import com.tencent.news.qnplayer.presenter.behavior.ResettableBehavior
import com.tencent.news.utils.LogUtils
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

/**
 * 受保护视频的处理策略
 */
class TvkSecureStrategyHandler(
    private var presenter: QnPlayerPresenter,
    private val secureMode: Int,
    private var secureListener: SecureStateListener?
) : TvkPlayerListener, SecureStateListener {

    init {
        val redirector = PatchRedirectCenter.getRedirector(30504, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, presenter, secureMode, secureListener)
        }
    }

    @UiThread
    override fun onInfo(what: Int, value: Any?) {
        val redirector = PatchRedirectCenter.getRedirector(30504, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, what, value)
            return
        }
        // Falls back to the TvkPlayerListener default, which checks its own redirector.
        super.onInfo(what, value)
    }

    override fun onNetVideoInfo(info: TVKNetVideoInfo) {
        val redirector = PatchRedirectCenter.getRedirector(30504, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, info)
            return
        }
        val sfd = info.curDefinition
        val drmType = sfd?.drm ?: 0
        val sshot = info.sshot
        LogUtils.logInfo("TvkSecureAdapter", "NetVideoInfo: sshot = $sshot, drmType = $drmType, vid = ${info.vid}")
        // Example: sshot 1 with drm 0 gives secure true and restrict false; sshot 0 with drm 3
        // gives both true; sshot 0 with no current definition gives secure false and restrict
        // true.
        val secure = sshot == 1 || sshot == 2 || drmType != 0
        val restrict = sshot != 1 // '不允许截屏/录屏'
        this.onSecureStateChange(secure, restrict)
    }

    @UiThread
    override fun onPermissionTimeout() {
        val redirector = PatchRedirectCenter.getRedirector(30504, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this)
            return
        }
        super.onPermissionTimeout()
    }

    override fun onSecureStateChange(secure: Boolean, restrict: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(30504, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, secure, restrict)
            return
        }
        if (secure) {
            // secureMode 2 resets the presenter's ResettableBehavior, 1 stops playback, and any
            // other value takes no action here; an insecure state is never acted on locally.
            if (secureMode == 2) { // surface mode
                LogUtils.logWarn(
                    "TvkSecureStrategyHandler",
                    "handle secure video, switch to surface"
                )
                val resettableBehavior =
                    presenter?.getBehavior(
                        ResettableBehavior::class.java
                    )
                resettableBehavior?.reset()
            } else if (secureMode == 1) { // stop mode
                LogUtils.logWarn("TvkSecureStrategyHandler", "handle secure video, stop play")
                presenter.stop()
            }
        }
        // Reached for secure and insecure states alike, so the outer listener sees every change.
        secureListener?.onSecureStateChange(secure, restrict)
    }
}
