/*
 * Registers a singleton DebugConfigApi implementation through @Service whose apply, update, reset
 * and report operations all ignore the given parameter map, null included, and return without
 * effect; its companion builds one instance during class loading.
 */
package com.tencent.news.ui.debug.exp

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.debug.DebugConfigApi

@Service(service = DebugConfigApi::class, singleton = true)
class ExpDebugServiceImpl : DebugConfigApi {
    override fun applyParams(params: Map<String, String>?) {
    }

    override fun updateParams(params: Map<String, String>?) {
    }

    override fun resetParams(params: Map<String, String>?) {
    }

    override fun reportParams(params: Map<String, String>?) {
    }

    companion object {
        // An instance is created once when the class is loaded.
        init {
            ExpDebugServiceImpl()
        }
    }
}
