package com.tencent.ilive.uicomponent.floatheartcomponent_interface

/**
 * 全屏点赞浮层Component
 */
interface FullscreenFloatHeartComponent : BaseFloatHeartComponent {

}
