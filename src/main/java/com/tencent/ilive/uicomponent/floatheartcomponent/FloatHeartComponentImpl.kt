/*
 * Plain float heart component. It inflates FloatHeartIds.heartAnimId into the base class stub.
 */
package com.tencent.ilive.uicomponent.floatheartcomponent

import com.tencent.ilive.uicomponent.floatheartcomponent_interface.FloatHeartComponent

/**
 * 点赞浮层的实现类
 */
class FloatHeartComponentImpl : BaseFloatHeartComponentImpl(), FloatHeartComponent {

    override fun getLayoutResId(): Int {
        return FloatHeartIds.heartAnimId
    }
}
