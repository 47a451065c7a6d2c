/*
 * Behaves like the windowed caption switch but inflates the full-screen layout. Both layouts are
 * expected to hold an icon under the same id, and both use the same on and off drawables. The
 * state moves only through updateState and is read back by getCurrentStateIsOff.
 */
package com.tencent.ilive.playeraccessorycomponent.accessory

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.tencent.ilive.playeraccessorycomponent.PlayerAccessoryDrawableIds
import com.tencent.ilive.playeraccessorycomponent.PlayerAccessoryLayoutIds
import com.tencent.ilive.playeraccessorycomponent.PlayerAccessoryViewIds
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.AccessoryToggle

class FullScreenAICaptionSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), AccessoryToggle {

    /**
     * Resolved on first use, so this runs after the layout has been inflated in init.
     */
    private val iconView: ImageView by lazy {
        findViewById(PlayerAccessoryViewIds.aiCaptionSwitchIcon)
    }
    /**
     * Stays false until the first updateState call, before any icon is chosen.
     */
    private var curIsOff: Boolean = false

    init {
        LayoutInflater.from(context).inflate(PlayerAccessoryLayoutIds.fullScreenAiCaptionSwitchLayout, this, true)
    }

    override fun getCurrentStateIsOff(): Boolean {
        return curIsOff
    }

    override fun updateState(curIsOff: Boolean) {
        if (curIsOff) {
            iconView.setImageResource(PlayerAccessoryDrawableIds.aiCaptionOffIcon)
        } else {
            iconView.setImageResource(PlayerAccessoryDrawableIds.aiCaptionOnIcon)
        }
        // Saved after the icon change, so the getter mirrors the most recent argument.
        this.curIsOff = curIsOff
    }
}
