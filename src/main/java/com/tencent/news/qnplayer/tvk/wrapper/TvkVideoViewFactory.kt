/*
 * Builds the player's texture and surface views. It reads a remote switch on every call. With the
 * switch on it returns the wrapper classes; with it off it returns the plain classes.
 */
package com.tencent.news.qnplayer.tvk.wrapper

import android.content.Context

import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.qqlive.tvkplayer.view.subview.TVKSurfaceView
import com.tencent.qqlive.tvkplayer.view.subview.TVKTextureView

/**
 * 创建 TVKTextureView 或 TVKSurfaceView 的工厂类
 * @see TVKTextureView
 * @see TVKSurfaceView
 */
internal object TvkVideoViewFactory {

    fun createTextureView(context: Context): TVKTextureView {
        // With the switch off, texture views are built as TNTextureView, not TVKTextureView
        // itself.
        return if (isWrapperEnabled()) TvkTextureViewWrapper(context)
        else TNTextureView(context)
    }

    fun createSurfaceView(
        ctx: Context, useVideoRender4AIAudit: Boolean, isOptSwitch: Boolean
    ): TVKSurfaceView {
        return if (isWrapperEnabled()) TvkSurfaceViewWrapper(ctx, useVideoRender4AIAudit, isOptSwitch)
        else TVKSurfaceView(ctx, useVideoRender4AIAudit, isOptSwitch)
    }

    fun isWrapperEnabled(): Boolean { return RemoteValueConfig.isTvkDisplayViewHookEnabled() }

}
