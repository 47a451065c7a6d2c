/*
 * Decides how items are presented, based on the global text-mode setting.
 */
package com.tencent.news.ui.read24hours

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.system.observable.SettingObservable

object ItemDisplayUtils {
    @JvmStatic
    fun isVisibleInTextMode(item: Item): Boolean {
        val isTextMode = SettingObservable.getInstance().settingInfo.isIfTextMode
        // With text mode on every item passes, so isBigVideoModeItem returns false for all items.
        if (isTextMode) return true
        return item.isShortVideo
                || item.isVideoWeiBo
                || ItemClassifier.isSpecialPicItem(item)
    }

    @JvmStatic
    fun isBigVideoModeItem(item: Item?): Boolean {
        // A null item, or one without isShowBigVideoMode, gives false.
        return item != null
                && item.isShowBigVideoMode
                && !isVisibleInTextMode(item)
    }
}
