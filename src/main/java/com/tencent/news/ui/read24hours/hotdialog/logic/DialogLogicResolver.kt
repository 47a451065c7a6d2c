/*
 * Maps an item's hot popup type string to the logic object that preloads and shows that dialog
 * variant.
 */
package com.tencent.news.ui.read24hours.hotdialog.logic

import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.read24hours.hotdialog.getHotPopupType

object DialogLogicResolver {

    fun resolveLogic(item: Item): VideoPreloader? {
        // Only the exact strings "1" to "4" match; any other value returns null.
        return when (getHotPopupType(item)) {
            "1" -> HotImageDialogLogic
            "2" -> Hot3DDialogLogic
            "3" -> HotVideoPreloader
            "4" -> H5DialogLogic
            else -> null
        }
    }
}
