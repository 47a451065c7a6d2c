package com.tencent.ams.dynamicwidget.landingpage

import com.tencent.ams.dynamicwidget.WidgetEventListener

/**
 * 落地页事件监听
 */
interface LandingPageListener : WidgetEventListener {

    // 点击广告
    fun onAdClick(x: Float, y: Float)

    // 关闭广告
    fun onAdClose(x: Float, y: Float, type: Int)

    // 落地页即将展示
    fun onLandingPageWillShow()
}
