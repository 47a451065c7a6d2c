package com.tencent.news.ui.debug.exp

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.debug.DebugConfigApi

/**
 * Registered as a singleton; all four parameter operations do nothing and accept null maps.
 */
@Service(service = [DebugConfigApi::class], singleton = true)
class ExpDebugServiceImpl : DebugConfigApi {
    override fun applyParams(params: MutableMap<String, String?>?) {
    }

    override fun updateParams(params: MutableMap<String, String?>?) {
    }

    override fun resetParams(params: MutableMap<String, String?>?) {
    }

    override fun reportParams(params: MutableMap<String, String?>?) {
    }

    /**
     * Loading the class builds one extra instance whose reference is discarded.
     */
    companion object {
        // An instance is created once when the class is loaded.
        init {
            ExpDebugServiceImpl()
        }
    }
}
