package com.tencent.ams.dynamicwidget

/**
 * What a kind of dynamic ad view tells the engine: its ad type, the module of templates it loads
 * and the name of its engine helper.
 */
abstract class BaseAdConfig {

    abstract fun getAdType(): String

    abstract fun getModuleId(): String

    abstract fun getEngineHelperName(): String
}
