/*
 * Shows one TvkDefinition as a centred text row: its description, plus an end badge when the
 * definition is enabled. select(key) compares the key with the stored definition, sets the text to
 * white or half-transparent white, and keeps isSelect in step. Clicks read isSelect, so tapping
 * the selected row reports null and tapping any other row reports its definition.
 */
package com.tencent.ilive.playeraccessorycomponent.accessory.resolution

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.tencent.ilive.base.DrawableIds
import com.tencent.news.qnplayer.tvk.definition.TvkDefinition
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

/**
 * 清晰度Item
 */
class ResolutionItemView : AppCompatTextView {

    /**
     * Changed only by onSelect and unSelect, and decides what the click callback receives.
     */
    private var isSelect: Boolean = false

    private var definition: TvkDefinition? = null

    /**
     * The badge gap and size are read once here and reused on every setData call.
     */
    private val pixelD4: Int

    private val pixelD49: Int

    private val pixelD16: Int

    constructor(context: Context) : this(context, null) {

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        pixelD4 = DimenUtils.getDimensionPixelSize(ResourceIds.dimenD4)

        pixelD49 = DimenUtils.getDimensionPixelSize(ResourceIds.dimenD49)

        pixelD16 = DimenUtils.getDimensionPixelSize(ResourceIds.dimenD16)

        val vPadding = DimenUtils.getDimensionPixelSize(ResourceIds.itemVerticalPadding)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setPadding(0, vPadding, 0, vPadding)
        gravity = Gravity.CENTER
        // Rows start dimmed until select marks one of them.
        unSelect()
    }

    private fun onSelect() {

        isSelect = true
        setTextColor(Color.WHITE)
    }

    private fun unSelect() {
        isSelect = false
        // Alpha 0x80 is 128 of 255, about 50% opaque white.
        setTextColor(Color.parseColor("#80FFFFFF"))
    }

    fun select(key: String) {

        // Before setData, definition?.key is null and never equals the non-null key, so the row
        // stays dimmed.
        if (definition?.key == key) {
            onSelect()
        } else {

            unSelect()
        }
    }

    /**
     * 清晰度
     */
    fun setData(data: TvkDefinition) {
        this.definition = data
        text = data.getDescription()
        if (data.isEnabled()) {
            val icon = ContextCompat.getDrawable(context, DrawableIds.definitionBadge)
            // setCompoundDrawables draws with the bounds already set, so the width pixelD49 and
            // height pixelD16 must be set first.
            icon?.setBounds(0, 0, pixelD49, pixelD16)
            compoundDrawablePadding = pixelD4
            setCompoundDrawables(null, null, icon, null)
        } else {

            // Clearing both the padding and the drawable removes any badge left from an earlier
            // enabled definition.
            compoundDrawablePadding = 0
            setCompoundDrawables(null, null, null, null)
        }
    }

    fun setOnDefinitionClickListener(onDefinitionClickListener: (TvkDefinition?) -> Unit) {
        // isSelect and definition are read when the click happens, so later select and setData
        // calls take effect without registering the listener again.
        setOnClickListener {
            if (isSelect) {
                onDefinitionClickListener(null)
            } else {
                onDefinitionClickListener(definition)
            }
        }
    }
}
