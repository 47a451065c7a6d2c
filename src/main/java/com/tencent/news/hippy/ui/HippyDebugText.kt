/*
 * A small text view that shows a Hippy debug message with the version code that HippyUrlUtils
 * derives from the resource id, drawn in tiny red text.
 */
package com.tencent.news.hippy.ui

import android.annotation.SuppressLint
import android.content.Context
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.hippy.framework.utils.HippyUrlUtils
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.core.SkinNotifier
import com.tencent.news.text.FontTextView

/**
 *
 * hippy debug 文字
 */

@SuppressLint("ViewConstructor", "SetTextI18n")
class HippyDebugText(context: Context, resId: String?, msg: String?) : FontTextView(context) {

    init {
        text = "hippy:$msg, ver:${HippyUrlUtils.getVersionCode(resId)}"
        // -0x10000 is the ARGB value 0xFFFF0000, which is fully opaque red.
        setTextColor(-0x10000)
        setTextSize(4f)
        // The left padding comes from a dimension resource, while the top padding is 20 raw
        // pixels.
        setPadding(ResourceIds.paddingLeftDimen.getDimenPixels(), 20, 0, 0)
    }

    /**
     * Only registers this view with SkinNotifier; it does not restyle the text here.
     */
    override fun applySkin() {
        SkinNotifier.addListener(this)
    }

    override fun applyTextSize() {
        SkinNotifier.notifyListener(this)
    }
}
