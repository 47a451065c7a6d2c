package com.tencent.paysdk.api

import android.view.ViewGroup

/**
 * What the video layer asks of the pay panel it hosts: the panel's view, which the layer keeps
 * above its controls, and the signal that the player view has been (re)initialised.
 */
interface PayPanelListener {

    /**
     * The view holding the pay panel inside the player.
     */
    fun getAuthView(): ViewGroup

    /**
     * The player view was initialised for a new video.
     */
    fun onVideoInit()
}
