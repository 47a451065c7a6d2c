/*
 * Binds the auth flow's root, player container and overlay views, each call returning the binder
 * for chaining, and receives pay panel and authorization events.
 */
package com.tencent.news.video.auth

import android.view.ViewGroup
import com.tencent.paysdk.api.PayPanelListener

interface VideoAuthViewBinder : PayPanelListener, AuthLifecycleListener {

    /**
     * 绑定整体
     */
    fun bindRoot(root: ViewGroup): VideoAuthViewBinder

    /**
     * 绑定播放器
     */
    fun bindContainer(container: ViewGroup): VideoAuthViewBinder

    /**
     * 绑定遮盖层
     */
    fun bindOverlay(overlay: ViewGroup): VideoAuthViewBinder

}
