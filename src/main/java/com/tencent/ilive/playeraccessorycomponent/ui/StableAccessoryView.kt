/*
 * Inflates the stable accessory layout into this RelativeLayout when constructed. Its AI caption
 * title and subtitle views are offered through aiCaptionTextArea, a holder created on first access
 * that reads those views from this layout on each request.
 */
package com.tencent.ilive.playeraccessorycomponent.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.tencent.ilive.playeraccessorycomponent.PlayerAccessoryDrawableIds
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.AccessoryTextHolder

class StableAccessoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val aiCaptionTextArea: AccessoryTextHolder by lazy {
        AiCaptionTextAreaImpl(this)
    }

    init {
        LayoutInflater.from(context).inflate(PlayerAccessoryDrawableIds.layout_stable_accessory, this, true)
    }
}
