/*
 * Ties the shared template logic to the "xijing-mosaic" scene and the "ad-dynamic-canvas" bundle,
 * exposed as one shared instance.
 */
package com.tencent.ams.dynamicwidget.xjpage

/** 定制化页面 mosaic 模板管理类 */
class XJPageTemplateManager :
    BaseTemplateManager("xijing-mosaic", "ad-dynamic-canvas") {

    override fun getLogTag(): String {
        return "XJPageTemplateManager"
    }

    companion object {
        /** 获取单例实例 */
        @JvmField
        val INSTANCE: XJPageTemplateManager = XJPageTemplateManager()
    }
}
