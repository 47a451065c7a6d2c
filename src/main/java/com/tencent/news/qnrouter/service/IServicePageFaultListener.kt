/*
 * Asked by Services.resolve to load the module of a service with no implementation.
 */
package com.tencent.news.qnrouter.service

interface IServicePageFaultListener {
    fun onNeedDynamicModule(moduleName: String, serviceName: String, implName: String?, callback: IModuleLoadCallback)
}
