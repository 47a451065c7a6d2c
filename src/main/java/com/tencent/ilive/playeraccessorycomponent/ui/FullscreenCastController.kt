/*
 * Exposes the fullscreen overlay's cast button as an ExposedViewAccessory, whose view property
 * runs findViewById on every read rather than holding a reference.
 */
package com.tencent.ilive.playeraccessorycomponent.ui

import android.view.View

import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ExposedViewAccessory
import com.tencent.news.res.ResIds

/**
 *  全屏模式投屏入口View
 */
internal class FullscreenCastController(
    private val accessoryView: FullscreenAccessoryView
) : ExposedViewAccessory {

    override val view: View
        get() = accessoryView.findViewById<View>(ResIds.cast_button)
}
