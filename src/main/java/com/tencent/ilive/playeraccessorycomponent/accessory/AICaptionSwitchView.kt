/*
 * A FrameLayout that inflates the caption switch layout into itself and acts as an AccessoryToggle
 * by swapping its icon image and recording the last state it was given. Nothing here reacts to
 * clicks, so the state changes only when a caller invokes updateState, and getCurrentStateIsOff
 * reads that value back.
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

class AICaptionSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), AccessoryToggle {

    /**
     * Looked up on first use, after init has inflated the layout, so the layout must contain a
     * view with this id.
     */
    private val iconView: ImageView by lazy {
        findViewById(PlayerAccessoryViewIds.aiCaptionSwitchIcon)
    }
    /**
     * Reads false before any updateState call, even though no icon has been set yet.
     */
    private var curIsOff: Boolean = false

    init {
        LayoutInflater.from(context).inflate(PlayerAccessoryLayoutIds.aiCaptionSwitchLayout, this, true)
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
        // Stored after the image is set, so the getter returns whatever the last call passed,
        // repeated values included.
        this.curIsOff = curIsOff
    }
}
