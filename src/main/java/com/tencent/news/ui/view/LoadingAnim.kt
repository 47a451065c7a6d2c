/*
 * Implementations expose a fixed mode and must support being cancelled and reskinned.
 */
package com.tencent.news.ui.view

/**
 * 加载动画接口，定义加载动画View的基本行为
 * 用于实现不同类型的加载动画效果
 */
interface LoadingAnim {
    val mode: LoadingAnimMode
    fun cancelAnimation()
    fun setSkin(skin: LoadingAnimSkin)
}
