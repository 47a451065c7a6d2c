/*
 * Fullscreen variant of the float heart component. It differs from the plain one only by inflating
 * FloatHeartIds.heartDrawableId.
 */
package com.tencent.ilive.uicomponent.floatheartcomponent

import com.tencent.ilive.uicomponent.floatheartcomponent_interface.FullscreenFloatHeartComponent

/**
 * 全屏点赞浮层的实现类
 */
class FullscreenFloatHeartComponentImpl : BaseFloatHeartComponentImpl(), FullscreenFloatHeartComponent {

    override fun getLayoutResId(): Int {
        return FloatHeartIds.heartDrawableId
    }
}
