/*
 * Picks which single-image presentation variant applies from a remote integer setting, and applies
 * it only to video items whose picShowType is zero; every other item gets NORMAL.
 */
@file:JvmName("SingleImageOptimizeHelper")

package com.tencent.news.utilshelper

import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.remotevalue.RemoteValues

/*
 * 单图优化的内容过滤
 */

/**
 * @return 获取当前的优化具体是哪一种
 */
fun getSingleImageOptimize(): SingleImageOptimize {
    // Values 1 to 4 map to the four variants in order, and any other value gives NORMAL.
    return when (RemoteValues.getUpdatePlayIconForSmallVideoCell()) {
        1 -> {
            SingleImageOptimize.BETTER_TIME_AND_PLAY
        }

        2 -> {
            SingleImageOptimize.BETTER_TITLE
        }

        3 -> {
            SingleImageOptimize.BETTER_ICON
        }

        4 -> {
            SingleImageOptimize.BETTER_TITLE_AND_ICON
        }

        else -> {
            SingleImageOptimize.NORMAL
        }
    }
}

/**
 * 获取当前item优化对应的方案
 */
fun getItemOptimize(item: Item): SingleImageOptimize {
    if (!item.isSingleImageItem()) {
        return SingleImageOptimize.NORMAL
    }
    return getSingleImageOptimize()
}

/**
 * 是否是单图的item
 */
fun Item?.isSingleImageItem(): Boolean {
    // A null receiver returns false, so callers can pass a nullable item.
    return this != null && ListItemUtils.isVideoTypeItem(this) && this.picShowType == 0
}
