/*
 * Holds the view tag key and the pixel sizes shared by the message-tip views, with the sizes read
 * from dimension resources on first access.
 */
package com.tencent.news.submenu.navigation.msgtip

import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.component.ImageIds
import com.tencent.news.utils.view.DimenUtils

object MsgTipConstants {
    /**
     * This is the key under which createTipView stores the type bitmask and from which
     * reportTipClick reads it back.
     */
    @JvmStatic
    val tagKey = -417458528

    @JvmStatic
    val topMargin: Int = DimenUtils.dimenPx(ResourceIds.tipTopMargin)

    @JvmStatic
    val iconSize: Int = DimenUtils.dimenPx(ResourceIds.tipIconSize)

    @JvmStatic
    val bubbleTextSize: Int = DimenUtils.dimenPx(ImageIds.IMAGE_16)

    @JvmStatic
    val bubbleMargin: Int = DimenUtils.dimenPx(ResourceIds.tipBubbleMargin)

    @JvmStatic
    var enabled: Boolean = true
}
