package com.tencent.ilive.uicomponent.floatheartcomponent_interface

/**
 * 点赞浮层的Component
 */
interface FloatHeartComponent : BaseFloatHeartComponent {
}
