/*
 * Reads the tab spacing pixel size once, when the object is first initialized, and returns that
 * cached value on every call.
 */
package com.tencent.news.channelbar.behavior

import com.tencent.news.ui.component.ImageIds
import com.tencent.news.utils.view.DimenUtils

object ChannelBarDimens {
    private val tabSpacing: Int

    fun getTabSpacing(): Int {
        return tabSpacing
    }

    init {
        tabSpacing = DimenUtils.getDimenPixelSize(ImageIds.IMAGE_01)
    }
}
