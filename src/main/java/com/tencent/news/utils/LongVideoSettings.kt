/*
 * Keeps the TV long-video consent state in the sp_long_video preferences. The state is 0 when
 * never written, 1 after setAgreeTvLongVideo(false) and 2 after setAgreeTvLongVideo(true); only 2
 * counts as agreed.
 */
package com.tencent.news.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * 长视频相关的数据存储
 */
object LongVideoSettings {

    private val prefs: SharedPreferences = AppUtil.getSharedPreferences("sp_long_video", Context.MODE_PRIVATE)

    /**
     * 是否同意电视长视频
     * 0 弹窗未展示过
     * 1 展示弹窗了但是未同意
     * 2 展示弹窗了且同意授权
     */
    private const val AGREE_TV_LONG_VIDEO = "is_agree_tv_long_video"

    fun getAgreeTvLongVideoState() = prefs.getInt(AGREE_TV_LONG_VIDEO,0)

    @JvmStatic
    fun setAgreeTvLongVideo(isAgree: Boolean) =
        prefs.edit().putInt(AGREE_TV_LONG_VIDEO, if (isAgree) 2 else 1).apply()

    @JvmStatic
    fun isAgreedTvLongVideo(): Boolean = getAgreeTvLongVideoState() == 2
}
