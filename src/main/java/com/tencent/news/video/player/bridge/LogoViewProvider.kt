package com.tencent.news.video.player.bridge

import android.view.ViewGroup
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.qqlive.tvkplayer.context.TVKContext
import com.tencent.qqlive.tvkplayer.logo.impl.a_2

/**
 * Logo 绘制回调
 */
@Api
interface LogoViewProvider {
    /**
     * @param context 播放器上下文信息
     * @param container 播放器根布局
     * @param videoWidth 视频宽度
     * @param videoHeight 视频高度
     */
    fun createLogoView(
        context: TVKContext,
        container: ViewGroup,
        videoWidth: Int,
        videoHeight: Int
    ): a_2?
}
