/*
 * Caches the link icon height once, at object init, and exposes it to Java as a field and a static
 * getter.
 */
package com.tencent.news.ui.adapter

import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

object AdapterDimens {
    @JvmField
    val iconSize: Int = DimenUtils.getDimenSize(ResourceIds.linkIconHeight)

    @JvmStatic
    fun getIconSize() = iconSize
}
