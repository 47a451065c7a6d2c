/*
 * Computes the vertical offset for the mixed landing player. It adds the status bar height only
 * when the context is an immersive host with immersive mode on, then adds the maximum video height
 * and subtracts the loading icon dimension.
 */
package com.tencent.news.kkvideo.detail.mixed

import android.content.Context
import com.tencent.news.kkvideo.player.VideoPlayerWrapper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.video.VideoIconIds

object MixedLandingTopOffset {
    fun getTopOffset(context: Context?): Int {
        val topMargin = if (context is ImmersiveHelper.ImmersiveHost &&
            (context as ImmersiveHelper.ImmersiveHost).isImmersiveEnabled()
        ) {
            ScreenUtils.getStatusBarHeight(AppUtil.getGlobalApplication())
        } else {
            0
        }
        // For example, a status bar of 60, a max video height of 600 and an icon dimension of 40
        // give 620. Without immersive mode the result is 560.
        return topMargin + VideoPlayerWrapper.sMaxVideoHeight - DimenUtils.getDimens(VideoIconIds.loadingIcon)
    }
}
