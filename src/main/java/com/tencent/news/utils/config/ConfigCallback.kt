/*
 * Callback that receives a loaded config of type T, which may be null.
 */
package com.tencent.news.utils.config

interface ConfigCallback<T: BaseWuWeiConfig<*>> {
    fun onConfigLoaded(config: T?)
}
