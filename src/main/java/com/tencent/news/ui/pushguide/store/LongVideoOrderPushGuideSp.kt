/*
 * Both methods use one key in a CountLimitStore created with max 1. hasLongVideoSnackBarShown
 * records a display and returns the store's result, while isLongVideoSnackBarShown only queries
 * it.
 */
package com.tencent.news.ui.pushguide.store

import com.tencent.news.utils.sp.SpUtils

object LongVideoOrderPushGuideSp {

    private var sp = SpUtils.CountLimitStore(max = 1)

    /**
     * 判断是否已经显示过长视频预约提醒弹窗
     */
    fun isLongVideoSnackBarShown(): Boolean {
        return sp.isExceeded("long_video_order_open_push_snack_bar_guide_showKey")
    }

    /**
     * 标记已经显示过长视频预约提醒弹窗
     */
    fun hasLongVideoSnackBarShown(): Boolean {
        return sp.record("long_video_order_open_push_snack_bar_guide_showKey")
    }
}
