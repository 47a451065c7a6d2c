/*
 * Single-method contract for loading a module by an optional name for an optional component
 * request, taking an IModuleLoadCallback.
 */
package com.tencent.news.qnrouter

import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.IModuleLoadCallback

interface ModuleLoadListener {
    fun loadModule(moduleName: String?, request: ComponentRequest?, callback: IModuleLoadCallback)
}
