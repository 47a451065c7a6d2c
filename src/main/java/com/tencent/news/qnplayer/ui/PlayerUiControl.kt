package com.tencent.news.qnplayer.ui

import android.view.View
import com.tencent.news.model.pojo.Item

/**
 * 播放器 UI 的控制
 */
interface PlayerUiControl : VideoUiController {
    fun suspendControls()

    fun resumeControls()

    fun isOrientationLocked(): Boolean

    fun onLoadingEnd()

    fun onVideoPause(showPauseState: Boolean)

    fun onVideoInit(init: Boolean, forceSurface: Boolean)

    fun onPlaying(firstPlay: Boolean)

    fun showLoading()

    fun onBuffering()

    fun onError(what: Int, extra: Int)

    fun onLiveError(what: Int, extra: Int)

    fun onLiveEnd()

    fun showCpError(
        item: Item?, message: String?, code: Int, canRetry: Boolean,
        firstListener: View.OnClickListener?, secondListener: View.OnClickListener?,
        thirdListener: View.OnClickListener?, fourthListener: View.OnClickListener?
    ): Boolean

    fun onVideoPrepared(canAutoPlay: Boolean, forceShow: Boolean)

    fun hideCoverImage()

    fun setCountDownVisible(visible: Boolean)

    fun setCommentVisibility(visibility: Int)

    fun setTipViewMargin(marginLeft: Int, marginBottomDp: Int)

    fun showSwitchTipIfNeeded(): Boolean

    fun setControllerEnabled(enabled: Boolean)

    fun isControllerIntercepting(): Boolean

    fun isControllerActive(): Boolean

    fun updateControllerLayout()

    fun onVolumeChanged(enabled: Boolean, streamType: Int, currFallbackVolume: Int)

    fun attachCountDownLayer()

    fun removeCountDownLayer()

    fun applyPlayerState(viewState: Int, refreshState: Boolean)

    fun isCoverVisible(): Boolean

    fun refreshCompanionAd()

    fun setContinuousSwitch(isContinuousSwitch: Boolean)
}
