/*
 * Exposes a module id, an ad type and integer state changes with an optional engine callback.
 */
package com.tencent.ams.dynamicwidget

/**
 * 动态WidgetView引擎管理器
 */
interface WidgetModule {
    fun getModuleId(): String

    fun getAdType(): String

    fun onModuleStateChange(callback: MosaicEngineCallback?, state: Int);
}
