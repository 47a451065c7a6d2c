/*
 * Caches the status bar height: -1 means not yet measured, and getStatusBarHeight asks ScreenUtils
 * once, then reuses the stored value.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.content.Context
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.news.utils.platform.ScreenUtils

open class BaseStatusPaddingModule : RoomBizModule() {

    /**
     * 状态栏高度
     */
    @JvmField
    var statusBarHeight = -1

    /**
     * 获取statusbar高度
     */
    fun getStatusBarHeight(context: Context): Int {
        if (statusBarHeight == -1) statusBarHeight = ScreenUtils.getStatusBarHeight(context)
        return statusBarHeight
    }
}
