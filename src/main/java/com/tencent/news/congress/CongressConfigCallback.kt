/*
 * Adapts a Kotlin lambda to ConfigCallback, so a loaded config reaches the lambda as
 * CongressConfig.
 */
package com.tencent.news.congress

import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.ConfigCallback

class CongressConfigCallback(private val callback: (CongressConfig?) -> Unit) :
    ConfigCallback<BaseWuWeiConfig<*>> {
    override fun onConfigLoaded(config: BaseWuWeiConfig<*>?) {
        // A non-null config of another type makes this cast throw ClassCastException, while null
        // passes through.
        invokeCallback(config as CongressConfig?)
    }

    fun invokeCallback(config: CongressConfig?) {
        callback(config)
    }

}
