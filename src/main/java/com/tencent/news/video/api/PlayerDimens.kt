/*
 * Holds the player's corner radius, margins and padding as pixel sizes, read from dimension
 * resources when the object is first used; JvmField exposes each one to Java as a static field.
 */
package com.tencent.news.video.api

import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.component.ImageIds
import kotlin.jvm.JvmField

object PlayerDimens {
    @JvmField
    val cornerRadius = getDimenPixels(ImageIds.playerCornerRadius)
    @JvmField
    val marginSmall = getDimenPixels(ResourceIds.playerMarginSmall)
    @JvmField
    val paddingLarge = getDimenPixels(ImageIds.playerPaddingLarge)
    @JvmField
    val marginLarge = getDimenPixels(ResourceIds.playerMarginLarge)
}
