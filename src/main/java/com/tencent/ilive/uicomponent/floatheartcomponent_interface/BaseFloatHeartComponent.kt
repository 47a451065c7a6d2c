/*
 * Defines the contract both float heart components share: an optional adapter passed at init,
 * one-shot heart playback at a point, and visibility control.
 */
package com.tencent.ilive.uicomponent.floatheartcomponent_interface

import android.graphics.Bitmap
import com.tencent.ilive.uicomponent.UIOuter

/**
 * 点赞浮层Component
 */
interface BaseFloatHeartComponent : UIOuter {
    /**
     * 初始化时传入浮层适配器
     */
    fun init(adapter: FloatHeartAdapter?)

    fun interface FloatHeartAdapter {
        fun isShowFloatHeart(): Boolean
    }

    fun playAnimatorOnce(bitmap: Bitmap?, x: Int, y: Int)

    fun setVisibility(visibility: Int)

}
