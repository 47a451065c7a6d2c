/*
 * Supplies one fixed background color as a parameterless function, parsing the hex string into a
 * packed color int on each call.
 */
package com.tencent.news.ads.bigchanges

import android.graphics.Color
import kotlin.jvm.functions.Function0

internal object AdHotChannelImagePaletteDefaultBgColor2 : Function0<Int> {
    override fun invoke(): Int {
        return Color.parseColor("#777A8C")
    }
}
