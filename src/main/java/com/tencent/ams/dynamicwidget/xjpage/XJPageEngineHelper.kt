/*
 * Provides one shared configuration object for the customized page engine, with the fixed ad type
 * "0", the module ID "ad-dynamic-canvas" and its own helper name.
 */
package com.tencent.ams.dynamicwidget.xjpage

import android.annotation.SuppressLint
import com.tencent.ams.dynamicwidget.BaseAdConfig

/** 定制化页面的引擎帮助类 */
@SuppressLint("StaticFieldLeak")
class XJPageEngineHelper : BaseAdConfig() {

    override fun getAdType(): String {
        return "0"
    }

    /**
     * The same ID is XJPageTemplateManager's bundle ID and TemplateListRequest's fallback module
     * name.
     */
    override fun getModuleId(): String {
        return "ad-dynamic-canvas"
    }

    override fun getEngineHelperName(): String {
        return "XJPageEngineHelper"
    }

    companion object {
        @JvmField
        val INSTANCE: XJPageEngineHelper = XJPageEngineHelper()
    }
}
